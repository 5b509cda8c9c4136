/*
 * Binds the simple_player_view1 layout, whose root is a RelativeLayout. The binding covers ten
 * direct views, an IjkVideoView among them, plus a nested SimplePlayerTopbarBinding built from the
 * view under R.id.player_topbar. inflate builds the tree and calls bind. bind walks the ids in
 * field order and delegates the topbar's children to SimplePlayerTopbarBinding.bind. The first
 * view that cannot be found, in this layout or inside the nested topbar, is reported by name in a
 * NullPointerException.
 */
package com.eldero.android.ijkplayer.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.ijkplayer.R;
import com.eldero.android.ijkplayer.widget.IjkVideoView;

import androidx.viewbinding.ViewBinding;

public final class SimplePlayerView1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appVideoCenter;

  @NonNull
  public final LinearLayout appVideoLoading;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final ImageView contentRlBack;

  @NonNull
  public final ImageView ivTrumb;

  @NonNull
  public final ImageView jlivePlay;

  @NonNull
  public final TextView jlivePlayTv;

  @NonNull
  public final ImageView playIcon;

  /**
   * A full binding rather than a single view. Its own fields give access to the topbar's children,
   * and its getRoot returns the view found under R.id.player_topbar.
   */
  @NonNull
  public final SimplePlayerTopbarBinding playerTopbar;

  /**
   * The playback surface, looked up last. A failure anywhere earlier, including inside the nested
   * topbar, stops bind before this id is tried.
   */
  @NonNull
  public final IjkVideoView videoView;

  private SimplePlayerView1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appVideoCenter, @NonNull LinearLayout appVideoLoading,
      @NonNull ImageView contentIv, @NonNull RelativeLayout contentRl,
      @NonNull ImageView contentRlBack, @NonNull ImageView ivTrumb, @NonNull ImageView jlivePlay,
      @NonNull TextView jlivePlayTv, @NonNull ImageView playIcon,
      @NonNull SimplePlayerTopbarBinding playerTopbar, @NonNull IjkVideoView videoView) {
    this.rootView = rootView;
    this.appVideoCenter = appVideoCenter;
    this.appVideoLoading = appVideoLoading;
    this.contentIv = contentIv;
    this.contentRl = contentRl;
    this.contentRlBack = contentRlBack;
    this.ivTrumb = ivTrumb;
    this.jlivePlay = jlivePlay;
    this.jlivePlayTv = jlivePlayTv;
    this.playIcon = playIcon;
    this.playerTopbar = playerTopbar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Each result is cast to its field type, so a view of another class under one of these ids
   * throws ClassCastException. The root is cast to RelativeLayout only when the instance is built.
   */
  @NonNull
  public static SimplePlayerView1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_video_center;
      RelativeLayout appVideoCenter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (appVideoCenter == null) {
        break missingId;
      }

      id = R.id.app_video_loading;
      LinearLayout appVideoLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appVideoLoading == null) {
        break missingId;
      }

      id = R.id.content_iv;
      ImageView contentIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.content_rl;
      RelativeLayout contentRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.content_rl_back;
      ImageView contentRlBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentRlBack == null) {
        break missingId;
      }

      id = R.id.iv_trumb;
      ImageView ivTrumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTrumb == null) {
        break missingId;
      }

      id = R.id.jlive_play;
      ImageView jlivePlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (jlivePlay == null) {
        break missingId;
      }

      id = R.id.jlive_play_tv;
      TextView jlivePlayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (jlivePlayTv == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.player_topbar;
      // Kept as a plain View because SimplePlayerTopbarBinding.bind does its own cast to
      // RelativeLayout.
      View playerTopbar = ViewBindings.findChildViewById(rootView, id);
      if (playerTopbar == null) {
        break missingId;
      }
      // A missing topbar child makes this call throw its own NullPointerException, which is not
      // caught here. The reported id may therefore belong to the topbar layout, and video_view is
      // left unchecked.
      SimplePlayerTopbarBinding binding_playerTopbar = SimplePlayerTopbarBinding.bind(playerTopbar);

      id = R.id.video_view;
      IjkVideoView videoView = (IjkVideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new SimplePlayerView1Binding((RelativeLayout) rootView, appVideoCenter, appVideoLoading,
          contentIv, contentRl, contentRlBack, ivTrumb, jlivePlay, jlivePlayTv, playIcon,
          binding_playerTopbar, videoView);
    }
    // id holds the last id tried. For example, if play_icon is absent, the nine earlier lookups
    // succeed and R.id.play_icon is named, while player_topbar and video_view are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SimplePlayerView1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimplePlayerView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.simple_player_view1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
