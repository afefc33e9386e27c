// Stand-in for DKPlayer 3.x (not served): only the members this app calls.
package com.dueeeke.videoplayer.player;

/** Holds the global VideoViewConfig. */
public final class VideoViewManager {

    private static VideoViewConfig sConfig;

    private VideoViewManager() {
    }

    public static void setConfig(VideoViewConfig config) {
        sConfig = config;
    }
}
