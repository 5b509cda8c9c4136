/*
 * Inflates the simple_player_view1 layout into a container and drives it. The constructor attaches
 * the layout and wires the back, play, prepared and completion handlers. setPlaySource fills the
 * stream list and picks the index to play, selectSource may change it, and startPlay loads that
 * stream's URL into the video view. onPause, onResume and onDestroy mirror the host's lifecycle:
 * pausing shows the play button, resuming restarts a stopped video, and destroying stops playback.
 */
package com.eldero.android.ijkplayer.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.ijkplayer.bean.VideoijkBean;
import com.eldero.android.ijkplayer.databinding.SimplePlayerView1Binding;

import java.util.ArrayList;
import java.util.List;

/**
 * The simple video player (layout simple_player_view1) put into a container: a title bar with
 * back, the video, a centre play button and a loading indicator. The play source is a list of
 * streams (VideoijkBean); the first one, or the selected one, plays.
 */
public class PlayerView {

    private final Activity activity;
    private final SimplePlayerView1Binding binding;
    private final List<VideoijkBean> sources = new ArrayList<>();
    /**
     * Index into sources of the stream that startPlay plays; it stays 0 when the list is empty.
     */
    private int current;

    public PlayerView(Activity activity, ViewGroup container) {
        this.activity = activity;
        binding = SimplePlayerView1Binding.inflate(LayoutInflater.from(activity), container, true);
        binding.playerTopbar.appVideoFinish.setOnClickListener(v -> activity.onBackPressed());
        binding.playIcon.setOnClickListener(v -> startPlay());
        // The loading indicator shown by startPlay hides once the stream is prepared, and
        // completion brings the play button back for a replay.
        binding.videoView.setOnPreparedListener(mp -> binding.appVideoLoading.setVisibility(View.GONE));
        binding.videoView.setOnCompletionListener(mp -> binding.playIcon.setVisibility(View.VISIBLE));
    }

    public PlayerView setTitle(String title) {
        binding.playerTopbar.appVideoTitle.setText(title);
        return this;
    }

    public PlayerView setPlaySource(List<VideoijkBean> list) {
        sources.clear();
        if (list != null) {
            sources.addAll(list);
        }
        current = 0;
        // With several beans marked selected the last one wins, and with none the first stream
        // stays chosen; for example, select flags false, true, true give current 2.
        for (int i = 0; i < sources.size(); i++) {
            if (sources.get(i).isSelect()) {
                current = i;
            }
        }
        return this;
    }

    /** Picks the stream at position (of the list given to setPlaySource) for the next play. */
    public PlayerView selectSource(int position) {
        // An out-of-range position is ignored and the earlier choice stays; the new index is used
        // at the next startPlay, not for what is already playing.
        if (position >= 0 && position < sources.size()) {
            current = position;
        }
        return this;
    }

    public PlayerView setPlaySource(String url) {
        VideoijkBean bean = new VideoijkBean();
        bean.setUrl(url);
        List<VideoijkBean> list = new ArrayList<>();
        list.add(bean);
        return setPlaySource(list);
    }

    public PlayerView startPlay() {
        // With nothing to play, the play button and loading indicator are left as they are.
        if (sources.isEmpty()) {
            return this;
        }
        binding.playIcon.setVisibility(View.GONE);
        binding.appVideoLoading.setVisibility(View.VISIBLE);
        binding.videoView.setVideoPath(sources.get(current).getUrl());
        binding.videoView.start();
        return this;
    }

    public PlayerView pausePlay() {
        binding.videoView.pause();
        binding.playIcon.setVisibility(View.VISIBLE);
        return this;
    }

    public void onPause() {
        pausePlay();
    }

    public void onResume() {
        if (!sources.isEmpty() && !binding.videoView.isPlaying()) {
            binding.videoView.start();
        }
    }

    public void onDestroy() {
        binding.videoView.stopPlayback();
    }

    public Activity getActivity() {
        return activity;
    }
}
