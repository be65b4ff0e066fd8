/*
 * Carries a message code and a payload; obtain always allocates a new instance.
 */
package com.example.administrator.shawbeframe.audio;

public class AudioStateMessage {
    public int what;
    public Object obj;

    public static AudioStateMessage obtain() {
        return new AudioStateMessage();
    }
}
