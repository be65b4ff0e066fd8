/*
 * startPlay first stops any current clip, then plays the Uri after a blocking prepare and reports
 * onStart, onComplete or onStop to the listener given for that clip.
 */
package com.example.administrator.shawbeframe.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * 本地录音的播放，单例，同一时刻只播一段
 */
public class AudioPlayManager {

    private static AudioPlayManager instance = new AudioPlayManager();

    private MediaPlayer mediaPlayer;
    private Uri playingUri;
    private IAudioPlayListener playListener;

    public static AudioPlayManager getInstance() {
        return instance;
    }

    public void startPlay(Context context, final Uri uri, final IAudioPlayListener listener) {
        // Stopping first sends onStop to the previous clip's listener before the new clip takes
        // over.
        stopPlay();
        mediaPlayer = new MediaPlayer();
        playingUri = uri;
        playListener = listener;
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Release comes before the callback, so a startPlay called from inside onComplete
                // begins from a clean state.
                release();
                listener.onComplete(uri);
            }
        });
        try {
            mediaPlayer.setDataSource(context, uri);
            // prepare blocks the calling thread until the source is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
            listener.onStart(uri);
        } catch (IOException e) {
            e.printStackTrace();
            release();
            listener.onStop(uri);
        }
    }

    /**
     * 停止正在播放的录音并回调 onStop
     */
    public void stopPlay() {
        if (mediaPlayer != null) {
            // Copied before release, which clears these fields.
            Uri uri = playingUri;
            IAudioPlayListener listener = playListener;
            release();
            listener.onStop(uri);
        }
    }

    /**
     * mediaPlayer must be non-null here.
     */
    private void release() {
        mediaPlayer.release();
        mediaPlayer = null;
        playingUri = null;
        playListener = null;
    }
}
