/*
 * Wraps a platform VideoView in a FrameLayout so a layout can place the player as one view. The
 * three constructors chain to the last, which creates the VideoView with the same context and adds
 * it as the only child. Playback, seeking, position queries and the prepared, completion and error
 * listeners are passed straight through, so all playback state lives in the inner VideoView.
 */
package com.eldero.android.ijkplayer.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * The video surface of the simple player (layout simple_player_view1). It plays through the
 * platform MediaPlayer (a VideoView inside), so no native player library is loaded.
 */
public class IjkVideoView extends FrameLayout {

    private final VideoView videoView;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new VideoView(context);
        // The VideoView fills the frame and is centred, and every method below forwards to it, so
        // each call behaves exactly as the same VideoView call does, including the need for a path
        // or URI before start.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoPath(String path) {
        videoView.setVideoPath(path);
    }

    public void setVideoURI(Uri uri) {
        videoView.setVideoURI(uri);
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void seekTo(int msec) {
        videoView.seekTo(msec);
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void stopPlayback() {
        videoView.stopPlayback();
    }

    /**
     * Each listener setter replaces the one set before; PlayerView uses the prepared and
     * completion listeners to drive its loading indicator and play button.
     */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        videoView.setOnPreparedListener(listener);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        videoView.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        videoView.setOnErrorListener(listener);
    }
}
