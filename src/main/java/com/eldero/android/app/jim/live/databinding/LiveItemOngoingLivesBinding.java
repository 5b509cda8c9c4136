/*
 * Wraps one inflated ongoing-lives list item and holds its cover image, title and source text
 * views. inflate always inflates without attaching, adds the root to the parent only when asked,
 * and passes it to bind. bind finds each child by id and throws, naming the id, as soon as one is
 * missing, so a constructed binding never holds null views.
 */
package com.eldero.android.app.jim.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldero.android.app.jim.live.R;

/**
 * Binding for R.layout.live_item_ongoing_lives: one live's cover, title and anchor/teams line.
 */
public final class LiveItemOngoingLivesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLiveCover;

  @NonNull
  public final RelativeLayout rlLiveItem;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvSource;

  private LiveItemOngoingLivesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLiveCover, @NonNull RelativeLayout rlLiveItem,
      @NonNull TextView tvLiveTitle, @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.ivLiveCover = ivLiveCover;
    this.rlLiveItem = rlLiveItem;
    this.tvLiveTitle = tvLiveTitle;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemOngoingLivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemOngoingLivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attachment happens below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.live_item_ongoing_lives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemOngoingLivesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_live_cover;
      ImageView ivLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveCover == null) {
        break missingId;
      }

      // The item root is itself rlLiveItem, so this view is never looked up and can't be missing;
      // it and getRoot() return the same object.
      RelativeLayout rlLiveItem = (RelativeLayout) rootView;

      id = R.id.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      return new LiveItemOngoingLivesBinding((RelativeLayout) rootView, ivLiveCover, rlLiveItem,
          tvLiveTitle, tvSource);
    }
    // id holds whichever lookup failed, so the message names the first missing child in the order
    // cover, title, source.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
