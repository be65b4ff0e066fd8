/*
 * Receives recorder progress: tip-view changes, timeout countdown, volume level, and the finished
 * file with its duration.
 */
package com.example.administrator.shawbeframe.audio;

import android.net.Uri;

public interface IAudioRecordListener {
    void initTipView();

    void setTimeoutTipView(int counter);

    void onStartRecord();

    void onFinish(Uri audioPath, int duration);

    void onAudioDBChanged(int db);

    void setRecordingTipView();

    void setAudioShortTipView();

    void setCancelTipView();

    void destroyTipView();
}
