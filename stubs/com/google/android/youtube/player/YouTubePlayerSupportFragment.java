package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the YouTube Android Player API's support fragment (a video host, not served by any
 * registry): initialize succeeds at once with a player that plays nothing. The fragment's view is
 * a text showing the id of the video last cued.
 */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private String videoId;
    private TextView videoView;

    public YouTubePlayerSupportFragment() {
    }

    /**
     * The developer key is ignored and the listener is told before this returns; the library
     * initialises asynchronously and may report a failure.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new Player(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoView = new TextView(inflater.getContext());
        videoView.setGravity(Gravity.CENTER);
        showVideoId();
        return videoView;
    }

    @Override
    public void onDestroyView() {
        videoView = null;
        super.onDestroyView();
    }

    private void showVideoId() {
        if (videoView != null) {
            videoView.setText(videoId == null ? "" : videoId);
        }
    }

    private class Player implements YouTubePlayer {

        private boolean released;

        @Override
        public void release() {
            released = true;
        }

        @Override
        public void cueVideo(String id) {
            if (!released) {
                videoId = id;
                showVideoId();
            }
        }

        /**
         * Does nothing here; the library's player enters or leaves fullscreen.
         */
        @Override
        public void setFullscreen(boolean fullscreen) {
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
        }
    }
}
