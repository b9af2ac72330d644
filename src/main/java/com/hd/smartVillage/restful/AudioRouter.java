/*
 * Keeps one process-wide AudioRouter wrapping the system AudioManager and switches audio to normal
 * mode with the speakerphone on.
 */
package com.hd.smartVillage.restful;

import android.content.Context;
import android.media.AudioManager;

import java.util.concurrent.atomic.AtomicReference;

/**
 * description：语音通道
 */

public class AudioRouter {
    private final static AtomicReference<AudioRouter> INSTANCE = new AtomicReference<>();

    private AudioManager audioManager;

    private AudioRouter(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Lock-free lazy singleton: racing threads may each build an instance, but only the
     * compareAndSet winner is stored and returned; the first stored caller's context is the one
     * kept.
     */
    public static AudioRouter getInstance(Context context) {
        AudioRouter current;
        do {
            current = INSTANCE.get();
            if (current != null) {
                return current;
            }
            current = new AudioRouter(context);
        }
        while (!INSTANCE.compareAndSet(null, current));
        return current;
    }

    public void enableSpeakerphone() {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }
}
