/*
 * Binds the simple_player_replay layout: a LinearLayout root, also exposed as appVideoReplay, plus
 * a replay icon and a status text. inflate builds the tree and calls bind. bind casts the root and
 * then looks up the icon before the text, throwing NullPointerException named after the first id
 * that is not found.
 */
package com.eldero.android.ijkplayer.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.ijkplayer.R;

import androidx.viewbinding.ViewBinding;

public final class SimplePlayerReplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView. It comes from the cast in bind, not from findChildViewById.
   */
  @NonNull
  public final LinearLayout appVideoReplay;

  @NonNull
  public final ImageView appVideoReplayIcon;

  @NonNull
  public final TextView appVideoStatusText;

  private SimplePlayerReplayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appVideoReplay, @NonNull ImageView appVideoReplayIcon,
      @NonNull TextView appVideoStatusText) {
    this.rootView = rootView;
    this.appVideoReplay = appVideoReplay;
    this.appVideoReplayIcon = appVideoReplayIcon;
    this.appVideoStatusText = appVideoStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimplePlayerReplayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast happens before any id is set, so a root of the wrong type throws
      // ClassCastException rather than the named missing-view error.
      LinearLayout appVideoReplay = (LinearLayout) rootView;

      id = R.id.app_video_replay_icon;
      ImageView appVideoReplayIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appVideoReplayIcon == null) {
        break missingId;
      }

      id = R.id.app_video_status_text;
      TextView appVideoStatusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appVideoStatusText == null) {
        break missingId;
      }

      return new SimplePlayerReplayBinding((LinearLayout) rootView, appVideoReplay,
          appVideoReplayIcon, appVideoStatusText);
    }
    // If both children are absent, only R.id.app_video_replay_icon is reported, because the
    // lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SimplePlayerReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimplePlayerReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent used for layout params only. Attaching through addView below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.simple_player_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
