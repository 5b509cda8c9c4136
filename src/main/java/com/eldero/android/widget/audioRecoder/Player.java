/*
 * Holds one process-wide MediaPlayer behind a lazily created singleton.
 */
package com.eldero.android.widget.audioRecoder;

import android.media.MediaPlayer;

/**
 * The one MediaPlayer that plays voice clips for web and Weex pages, so that starting one clip
 * ends the one before.
 */
public final class Player {

    private static Player instance;

    public final MediaPlayer mediaPlayer = new MediaPlayer();

    private Player() {
    }

    /**
     * Synchronized, so two threads calling at once still get the same instance and player.
     */
    public static synchronized Player getInstance() {
        if (instance == null) {
            instance = new Player();
        }
        return instance;
    }
}
