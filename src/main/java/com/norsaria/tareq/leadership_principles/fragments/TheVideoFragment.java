package com.norsaria.tareq.leadership_principles.fragments;

import android.os.Bundle;

import c.c.a.a.a.b_2;
import c.c.a.a.a.c_2;
import c.c.a.a.a.d_2;

public class TheVideoFragment extends d_2  implements c_2.a_2{

    private c_2 player;
    private String videoId;


    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        a("YOUR_YOUTUBE_API_KEY", this);

    }

    @Override
    public void P() {
        // player is null before the success callback and after the error callback, so this call is
        // skipped then.
        if (player != null) {
            player.a();
        }
        super.P();
    }

    @Override
    public void a(
            c_2.b_2 provider, c_2 videoPlayer, boolean wasRestored) {
        player = videoPlayer;
        videoPlayer.b(false);
        videoPlayer.a(false);
        if (!wasRestored) {
            if(videoId!=null)
                videoPlayer.a(videoId);
        }
    }

    @Override
    public void a(
            c_2.b_2 provider, b_2 errorReason) {
        // With the reference cleared, later setVideoId calls only store the id.
        player = null;
    }

    public void setVideoId(String videoid){
        // Null and unchanged ids are ignored. Without a player yet, the id waits for the success
        // callback to pass it on.
        if(videoid!=null&&!videoid.equals(videoId)){
            videoId=videoid;
            if(player!=null){
                player.a(videoId);
            }
        }
    }
}
