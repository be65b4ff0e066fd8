/*
 * A recorder state that handles messages and may override enter, which does nothing by default.
 */
package com.example.administrator.shawbeframe.audio;

public abstract class IAudioState {
    abstract void handleMessage(AudioStateMessage message);

    void enter() {
    }
}
