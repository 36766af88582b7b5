/*
 * The two edges; a refresh layout reports which one started the refresh.
 */
package unnamed;

/**
 * The edge of a SwipyRefreshLayout that was pulled.
 */
public enum RefreshDirection {
    TOP,
    BOTTOM
}
