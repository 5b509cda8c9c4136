/*
 * Binds the simple_player_topbar layout, whose root is a RelativeLayout, to nine children. These
 * are image and text views plus a nested RelativeLayout and a JmRoundTextView. inflate creates the
 * tree and calls bind. SimplePlayerView1Binding also calls bind on the view it finds under
 * R.id.player_topbar, so a missing child here can surface as an error while that outer layout is
 * being bound. bind stops at the first missing child and reports its resource name in a
 * NullPointerException.
 */
package com.eldero.android.ijkplayer.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.app.jim.widgets.textview.JmRoundTextView;
import com.eldero.android.ijkplayer.R;

import androidx.viewbinding.ViewBinding;

public final class SimplePlayerTopbarBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to RelativeLayout only after all nine lookups
   * succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appVideoFinish;

  @NonNull
  public final ImageView appVideoMenu;

  @NonNull
  public final ImageView appVideoSpeed;

  @NonNull
  public final ImageView appVideoStream;

  @NonNull
  public final TextView appVideoTitle;

  @NonNull
  public final ImageView ivLiveStatus;

  @NonNull
  public final RelativeLayout rlLiveStatus;

  @NonNull
  public final TextView tvLiveStatus;

  /**
   * Its type is the project's own JmRoundTextView, so the id in the layout must sit on that class
   * or the cast in bind fails.
   */
  @NonNull
  public final JmRoundTextView tvLiveTimes;

  private SimplePlayerTopbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appVideoFinish, @NonNull ImageView appVideoMenu,
      @NonNull ImageView appVideoSpeed, @NonNull ImageView appVideoStream,
      @NonNull TextView appVideoTitle, @NonNull ImageView ivLiveStatus,
      @NonNull RelativeLayout rlLiveStatus, @NonNull TextView tvLiveStatus,
      @NonNull JmRoundTextView tvLiveTimes) {
    this.rootView = rootView;
    this.appVideoFinish = appVideoFinish;
    this.appVideoMenu = appVideoMenu;
    this.appVideoSpeed = appVideoSpeed;
    this.appVideoStream = appVideoStream;
    this.appVideoTitle = appVideoTitle;
    this.ivLiveStatus = ivLiveStatus;
    this.rlLiveStatus = rlLiveStatus;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveTimes = tvLiveTimes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the ids in field order, from finish through tv_live_times. Each result is cast to its
   * field type, so an id placed on a different widget class throws ClassCastException.
   */
  @NonNull
  public static SimplePlayerTopbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Leaving this block by break means some lookup returned null. The block otherwise always ends
    // in the return below.
    missingId: {
      id = R.id.app_video_finish;
      ImageView appVideoFinish = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appVideoFinish == null) {
        break missingId;
      }

      id = R.id.app_video_menu;
      ImageView appVideoMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appVideoMenu == null) {
        break missingId;
      }

      id = R.id.app_video_speed;
      ImageView appVideoSpeed = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appVideoSpeed == null) {
        break missingId;
      }

      id = R.id.app_video_stream;
      ImageView appVideoStream = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appVideoStream == null) {
        break missingId;
      }

      id = R.id.app_video_title;
      TextView appVideoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appVideoTitle == null) {
        break missingId;
      }

      id = R.id.iv_live_status;
      ImageView ivLiveStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLiveStatus == null) {
        break missingId;
      }

      id = R.id.rl_live_status;
      RelativeLayout rlLiveStatus = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      TextView tvLiveStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_live_times;
      JmRoundTextView tvLiveTimes = (JmRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTimes == null) {
        break missingId;
      }

      return new SimplePlayerTopbarBinding((RelativeLayout) rootView, appVideoFinish, appVideoMenu,
          appVideoSpeed, appVideoStream, appVideoTitle, ivLiveStatus, rlLiveStatus, tvLiveStatus,
          tvLiveTimes);
    }
    // id names the failed lookup. For example, if only rl_live_status is missing, finish through
    // iv_live_status succeed and the name of R.id.rl_live_status is reported, while tv_live_status
    // and tv_live_times are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SimplePlayerTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimplePlayerTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only supplies layout params, and attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.simple_player_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
