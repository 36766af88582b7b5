/*
 * Mutable result bean with public fields; p2pEnabled stays false unless something sets it.
 */
package unnamed;

/**
 * The URL a live source is finally played from, and whether it goes through P2P.
 */
public class PlayUrl {
    public String url;
    public boolean p2pEnabled;

    public String getUrl() {
        return url;
    }

    public boolean isP2pEnabled() {
        return p2pEnabled;
    }
}
