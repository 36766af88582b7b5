/*
 * Stand-in for the P2P streaming SDK's engine (com.p2pengine.sdk), which is not served by any registry: it has no
 * peers, so every stream is played straight from its own URL.
 */
package com.p2pengine.sdk;

public class P2pEngine {
    private static final P2pEngine instance = new P2pEngine();

    public static P2pEngine getInstance() {
        return instance;
    }

    /** Stops the P2P session of the last stream; there is none here. */
    public void stopP2p() {
    }

    /** The URL to play a stream through P2P: here the stream's own URL. */
    public String parseStreamUrl(String url) {
        // Gives back the URL unchanged, whereas the SDK's engine returns a local proxy address
        // that serves the stream through its peers.
        return url;
    }
}
