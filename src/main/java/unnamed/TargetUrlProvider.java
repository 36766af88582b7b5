/*
 * Declares a single getter for the link a cell opens when clicked.
 */
package unnamed;

/** A home cell that knows which link its click opens. */
public interface TargetUrlProvider {
    String getTargetUrl();
}
