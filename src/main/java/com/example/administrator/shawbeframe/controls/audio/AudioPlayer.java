/*
 * Plays one network audio URL at a time through a single MediaPlayer. The player is replaced for
 * each new URL and freed by release().
 */
package com.example.administrator.shawbeframe.controls.audio;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 网络音频播放器，同一时刻只播一个地址
 */
public class AudioPlayer {

    private MediaPlayer mediaPlayer;

    public AudioPlayer(Context context) {
    }

    /**
     * 停掉当前的，准备好后开始播放 url
     */
    public void playUrl(String url) {
        if (mediaPlayer != null) {
            // The old player is released before a new one is made, so only one stream plays.
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // start runs only after asynchronous preparation finishes, so playUrl returns
                // before any audio begins.
                mp.start();
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // On a bad source the error is only printed; prepareAsync is then never reached, so
            // nothing plays.
            e.printStackTrace();
        }
    }

    /**
     * 播放中则暂停，否则继续播放
     */
    public void playOrStop() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the field makes later pause, playOrStop and release calls do nothing.
            mediaPlayer = null;
        }
    }
}
