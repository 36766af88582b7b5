/*
 * Lists the connection kinds the top bar's network icon can show.
 */
package unnamed;

/** The connection the top bar's network icon shows. */
public enum NetworkState {
    DISCONNECT, ET_NORMAL, WIFI
}
