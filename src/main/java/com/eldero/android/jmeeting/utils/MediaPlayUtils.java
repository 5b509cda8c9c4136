/*
 * Plays a looping ringtone from a URI string through one shared static MediaPlayer; playRing
 * replaces that player, and stopRing stops and releases it.
 */
package com.eldero.android.jmeeting.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

public class MediaPlayUtils {
    private static MediaPlayer mMediaPlayer;

    /**
     * 循环播放铃声
     *
     * @param  uriStr 播放地址
     */
    public static void playRing(Context mContext, String uriStr) {
        try {
            Uri parseUri = Uri.parse(uriStr);
            // Called before the new player is created so a ring that is still playing is stopped
            // and released rather than left running.
            stopRing();
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(mContext, parseUri);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            // 设置是否循环播放
            mMediaPlayer.setLooping(true);
            // prepare is synchronous and blocks the caller until the source is ready; a failure
            // here or in any earlier step is only printed, so callers get no error.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     *
     */
    public static void stopRing() {
        try {
            if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
