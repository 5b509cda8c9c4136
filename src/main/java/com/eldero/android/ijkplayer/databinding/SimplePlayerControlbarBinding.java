/*
 * Holds typed references to the eleven child views of the simple_player_controlbar layout, whose
 * root is a LinearLayout. Both inflate overloads build the view tree from that layout and pass its
 * root to bind; bind can also be called directly on a root that was inflated elsewhere. bind
 * fetches each child by id in a fixed order and hands them all to the private constructor. The
 * first child it cannot find stops the lookups, and it is reported by resource name in a
 * NullPointerException, so every child field of a built instance has passed a null check.
 */
package com.eldero.android.ijkplayer.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.ijkplayer.R;

import androidx.viewbinding.ViewBinding;

public final class SimplePlayerControlbarBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout only when it builds the
   * instance, after all eleven lookups have succeeded, so a root of another type throws
   * ClassCastException only when no child is missing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVideoCurrentTimeFull;

  @NonNull
  public final TextView appVideoEndTimeFull;

  @NonNull
  public final ImageView appVideoFullscreen;

  @NonNull
  public final LinearLayout appVideoLive;

  @NonNull
  public final RelativeLayout appVideoProcessPanl;

  @NonNull
  public final SeekBar appVideoSeekBar;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final ImageView commentIv;

  @NonNull
  public final ImageView likeBtn;

  @NonNull
  public final TextView likeTv;

  @NonNull
  public final ImageView shareIv;

  /**
   * Only bind calls this, and only after every child has been found. The fields are stored exactly
   * as they are passed.
   */
  private SimplePlayerControlbarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appVideoCurrentTimeFull, @NonNull TextView appVideoEndTimeFull,
      @NonNull ImageView appVideoFullscreen, @NonNull LinearLayout appVideoLive,
      @NonNull RelativeLayout appVideoProcessPanl, @NonNull SeekBar appVideoSeekBar,
      @NonNull ImageView collectIv, @NonNull ImageView commentIv, @NonNull ImageView likeBtn,
      @NonNull TextView likeTv, @NonNull ImageView shareIv) {
    this.rootView = rootView;
    this.appVideoCurrentTimeFull = appVideoCurrentTimeFull;
    this.appVideoEndTimeFull = appVideoEndTimeFull;
    this.appVideoFullscreen = appVideoFullscreen;
    this.appVideoLive = appVideoLive;
    this.appVideoProcessPanl = appVideoProcessPanl;
    this.appVideoSeekBar = appVideoSeekBar;
    this.collectIv = collectIv;
    this.commentIv = commentIv;
    this.likeBtn = likeBtn;
    this.likeTv = likeTv;
    this.shareIv = shareIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Searches the descendants of rootView for each id in the order of the fields. Each result is
   * cast to the field's widget type, so an id that sits on a different widget class throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static SimplePlayerControlbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves this labelled block at the first null. The block's last statement returns, so
    // control reaches the code after the block only when a lookup has failed.
    missingId: {
      id = R.id.app_video_currentTime_full;
      TextView appVideoCurrentTimeFull = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appVideoCurrentTimeFull == null) {
        break missingId;
      }

      id = R.id.app_video_endTime_full;
      TextView appVideoEndTimeFull = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appVideoEndTimeFull == null) {
        break missingId;
      }

      id = R.id.app_video_fullscreen;
      ImageView appVideoFullscreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.app_video_live;
      LinearLayout appVideoLive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appVideoLive == null) {
        break missingId;
      }

      id = R.id.app_video_process_panl;
      RelativeLayout appVideoProcessPanl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (appVideoProcessPanl == null) {
        break missingId;
      }

      id = R.id.app_video_seekBar;
      SeekBar appVideoSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (appVideoSeekBar == null) {
        break missingId;
      }

      id = R.id.collect_iv;
      ImageView collectIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (collectIv == null) {
        break missingId;
      }

      id = R.id.comment_iv;
      ImageView commentIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentIv == null) {
        break missingId;
      }

      id = R.id.like_btn;
      ImageView likeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.like_tv;
      TextView likeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (likeTv == null) {
        break missingId;
      }

      id = R.id.share_iv;
      ImageView shareIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      return new SimplePlayerControlbarBinding((LinearLayout) rootView, appVideoCurrentTimeFull,
          appVideoEndTimeFull, appVideoFullscreen, appVideoLive, appVideoProcessPanl,
          appVideoSeekBar, collectIv, commentIv, likeBtn, likeTv, shareIv);
    }
    // At this point id holds the id of the failed lookup. For example, if collect_iv and
    // comment_iv are found but like_btn is absent, the name of R.id.like_btn is reported, and
    // like_tv and share_iv are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes a null parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from, and the result stays detached.
   */
  @NonNull
  public static SimplePlayerControlbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimplePlayerControlbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent still supplies the root's
    // LayoutParams, and the attaching is done below with addView.
    View root = inflater.inflate(R.layout.simple_player_controlbar, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
