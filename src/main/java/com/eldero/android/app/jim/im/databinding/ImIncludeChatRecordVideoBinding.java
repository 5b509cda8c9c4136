/*
 * Gives typed access to the views of the im_include_chat_record_video layout: ivPlayVideo, a
 * JmRoundImageView, and ivVideoCover, an AppCompatImageView, under a ConstraintLayout root. Both
 * inflate overloads end in bind, which looks up each child by id and builds the instance only when
 * all of them are found. As a result, every public field is set once and is non-null afterwards.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.widgets.imageview.JmRoundImageView;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeChatRecordVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContentText;

  @NonNull
  public final JmRoundImageView ivPlayVideo;

  @NonNull
  public final AppCompatImageView ivVideoCover;

  private ImIncludeChatRecordVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentText, @NonNull JmRoundImageView ivPlayVideo,
      @NonNull AppCompatImageView ivVideoCover) {
    this.rootView = rootView;
    this.clContentText = clContentText;
    this.ivPlayVideo = ivPlayVideo;
    this.ivVideoCover = ivVideoCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImIncludeChatRecordVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImIncludeChatRecordVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here because the inflater would otherwise return the parent rather than
    // the new root, which bind needs. The parent only lends layout params, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.im_include_chat_record_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImIncludeChatRecordVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    ConstraintLayout clContentText = (ConstraintLayout) rootView;

    // clContentText, cast just above, is the root itself, so it and getRoot return the same
    // object. A root of another class fails that cast before any child lookup runs.
    int id;
    missingId: {
      id = R.id.iv_play_video;
      JmRoundImageView ivPlayVideo = (JmRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      AppCompatImageView ivVideoCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      return new ImIncludeChatRecordVideoBinding((ConstraintLayout) rootView, clContentText,
          ivPlayVideo, ivVideoCover);
    }
    // id keeps the last id tried: with the play image found but no cover, the message names
    // iv_video_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
