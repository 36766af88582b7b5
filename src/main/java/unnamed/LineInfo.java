/*
 * Holds one URL in a public, mutable field.
 */
package unnamed;

/**
 * A URL played before the content or in place of a failing line (pre-roll / backup line).
 */
public class LineInfo {
    public String url;

    public LineInfo(String url) {
        this.url = url;
    }
}
