/*
 * Receives playback start, stop and completion events for an audio Uri.
 */
package com.example.administrator.shawbeframe.audio;

import android.net.Uri;

public interface IAudioPlayListener {
    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);
}
