package com.cytetra.jadwalsholat.library;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Holds at most one player at a time, so two sounds never overlap.
 */
public class AudioPlayer {

    //media player object
    private MediaPlayer mMediaPlayer;

    //stop currently playing audio

    public void stop() {
        //check condition
        if (mMediaPlayer != null) {
            //stop audio player
            mMediaPlayer.release();
            //Clear player
            mMediaPlayer = null;
        }
    }

    /**
     * Releases any current player before creating the next one. On completion the player releases
     * itself, so a later stop call finds null and does nothing.
     */
    public void play(Context context, int rid) {
        //stop audio
        stop();
        //create new audio player instance
        mMediaPlayer = MediaPlayer.create(context, rid);
        //Set oncompleletion listener
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                //When audio completes stop audio
                stop();
            }
        });

        //start audio
        mMediaPlayer.start();
    }
}
