package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's player (a video host, not served by any
 * registry): the stand-in player plays nothing; it only shows the id of the cued video.
 */
public interface YouTubePlayer {

    void release();

    void cueVideo(String videoId);

    void setFullscreen(boolean fullscreen);

    void setShowFullscreenButton(boolean show);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
    }
}
