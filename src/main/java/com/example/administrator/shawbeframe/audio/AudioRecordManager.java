/*
 * setAudioSavePath, setMaxVoiceDuration and setAudioRecordListener must be called before
 * startRecord. startRecord writes a timestamp-named m4a file and starts a repeating tick on the
 * main thread. willCancelRecord and continueRecord flip the cancel flag, and stopRecord ends the
 * recording and then either deletes the file or passes its Uri and length to the listener.
 */
package com.example.administrator.shawbeframe.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * 按住录音，单例。录音中每 200ms 回调一次音量等级(0~7)，最后 10 秒回调剩余秒数，
 * 到达最长时长自动结束；不足 1 秒的录音作废并提示太短。
 */
public class AudioRecordManager {

    private static final int TICK_MILLIS = 200;

    private static AudioRecordManager instance = new AudioRecordManager();

    private String audioSavePath;
    private int maxVoiceDuration;
    private IAudioRecordListener listener;
    private MediaRecorder mediaRecorder;
    private File audioFile;
    /**
     * Taken from elapsedRealtime, so wall-clock changes do not affect the measured length.
     */
    private long startTime;
    private boolean isCancel;
    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Example: a maximum of 60 with 52.4 s elapsed gives 60 - 52 = 8 remaining seconds.
            int remain = maxVoiceDuration - (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            if (remain <= 0) {
                // stopRecord removes this tick, so returning here ends the loop.
                stopRecord();
                return;
            }
            // While the cancel hint is shown, no level or countdown is sent.
            if (!isCancel) {
                if (remain <= 10) {
                    listener.setTimeoutTipView(remain);
                } else {
                    // getMaxAmplitude gives 0 to 32767, so the level runs from 0 to 7; for
                    // example, 4096 * 8 / 32768 = 1.
                    listener.onAudioDBChanged(mediaRecorder.getMaxAmplitude() * 8 / 32768);
                }
            }
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    private Runnable destroyTip = new Runnable() {
        @Override
        public void run() {
            listener.destroyTipView();
        }
    };

    /**
     * Returns the same eagerly created instance for any context.
     */
    public static AudioRecordManager getInstance(Context context) {
        return instance;
    }

    public void setAudioSavePath(String audioSavePath) {
        this.audioSavePath = audioSavePath;
    }

    /**
     * 最长录音时长(秒)
     */
    public void setMaxVoiceDuration(int maxVoiceDuration) {
        this.maxVoiceDuration = maxVoiceDuration;
    }

    public void setAudioRecordListener(IAudioRecordListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        // Cancels any pending too-short hint removal left by the last stop, so it cannot close the
        // new tip.
        handler.removeCallbacks(destroyTip);
        audioFile = new File(audioSavePath, System.currentTimeMillis() + ".m4a");
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            // If prepare fails, no callbacks fire and mediaRecorder stays null, so a later
            // stopRecord does nothing.
            return;
        }
        mediaRecorder.start();
        // Reset here so that a cancel from the previous session does not carry over.
        isCancel = false;
        startTime = SystemClock.elapsedRealtime();
        listener.initTipView();
        listener.onStartRecord();
        listener.setRecordingTipView();
        handler.postDelayed(tick, TICK_MILLIS);
    }

    /**
     * 松手结束录音；到达最长时长时已自动结束，此时再调用不做任何事
     */
    public void stopRecord() {
        if (mediaRecorder == null) {
            return;
        }
        handler.removeCallbacks(tick);
        // Counted in whole seconds, rounded down: 0.9 s gives 0 and counts as too short.
        int duration = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // 刚开始就停止时没有有效数据，stop 会抛异常，按太短处理
            duration = 0;
        }
        mediaRecorder.release();
        mediaRecorder = null;
        if (isCancel) {
            audioFile.delete();
            listener.destroyTipView();
        } else if (duration < 1) {
            audioFile.delete();
            listener.setAudioShortTipView();
            // The too-short hint stays for one second before destroyTipView is called.
            handler.postDelayed(destroyTip, 1000);
        } else {
            listener.onFinish(Uri.fromFile(audioFile), duration);
            listener.destroyTipView();
        }
    }

    /**
     * 手指移出按钮，松手即取消
     */
    public void willCancelRecord() {
        isCancel = true;
        listener.setCancelTipView();
    }

    public void continueRecord() {
        isCancel = false;
        listener.setRecordingTipView();
    }

    /**
     * 放弃正在进行的录音，不回调
     */
    public void destroyRecord() {
        // Drops both the tick and any pending tip removal.
        handler.removeCallbacksAndMessages(null);
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
            audioFile.delete();
        }
    }
}
