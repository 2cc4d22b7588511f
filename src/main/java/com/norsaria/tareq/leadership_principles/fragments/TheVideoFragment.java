/*
 * YouTube player fragment that starts initialization in onCreate and cues the requested video once
 * the player is ready. setVideoId works before or after initialization: early ids are kept in
 * videoId and cued in onInitializationSuccess, and later ones are cued at once. The player is
 * released in onDestroy.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

public class TheVideoFragment extends YouTubePlayerSupportFragment  implements YouTubePlayer.OnInitializedListener{

    private YouTubePlayer player;
    private String videoId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize("YOUR_YOUTUBE_API_KEY", this);

    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onInitializationSuccess(
            YouTubePlayer.Provider provider, YouTubePlayer videoPlayer, boolean wasRestored) {
        player = videoPlayer;
        videoPlayer.setShowFullscreenButton(false);
        videoPlayer.setFullscreen(false);
        // A restored player keeps its own state, so the video is only cued on a fresh
        // initialization.
        if (!wasRestored) {
            if(videoId!=null)
                videoPlayer.cueVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(
            YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // With no player, setVideoId only records the id for a later success.
        player = null;
    }

    public void setVideoId(String videoid){
        // Null or unchanged ids are ignored, so repeating the current id does not cue it again.
        if(videoid!=null&&!videoid.equals(videoId)){
            videoId=videoid;
            if(player!=null){
                player.cueVideo(videoId);
            }
        }
    }
}
