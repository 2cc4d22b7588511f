package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's failure reason (a video host, not served by any
 * registry): the stand-in player never fails to initialise, so no value is ever made.
 */
public final class YouTubeInitializationResult {

    private YouTubeInitializationResult() {
    }
}
