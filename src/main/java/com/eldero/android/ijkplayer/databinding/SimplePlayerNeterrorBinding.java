/*
 * Binds the simple_player_neterror layout: a LinearLayout root, also exposed as appVideoNetError,
 * plus go-back and retry children of type JmRoundTextView. inflate builds the tree and defers to
 * bind. bind looks up go back first and retry second, and throws NullPointerException naming the
 * first of the two that is missing.
 */
package com.eldero.android.ijkplayer.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.app.jim.widgets.textview.JmRoundTextView;
import com.eldero.android.ijkplayer.R;

import androidx.viewbinding.ViewBinding;

public final class SimplePlayerNeterrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmRoundTextView appVideoGoback;

  /**
   * The same object as rootView. bind assigns it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout appVideoNetError;

  @NonNull
  public final JmRoundTextView appVideoRetry;

  private SimplePlayerNeterrorBinding(@NonNull LinearLayout rootView,
      @NonNull JmRoundTextView appVideoGoback, @NonNull LinearLayout appVideoNetError,
      @NonNull JmRoundTextView appVideoRetry) {
    this.rootView = rootView;
    this.appVideoGoback = appVideoGoback;
    this.appVideoNetError = appVideoNetError;
    this.appVideoRetry = appVideoRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimplePlayerNeterrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_video_goback;
      JmRoundTextView appVideoGoback = (JmRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (appVideoGoback == null) {
        break missingId;
      }

      // The root needs no lookup, so id keeps R.id.app_video_goback here. If the cast fails, it
      // throws ClassCastException, not the missing-view error.
      LinearLayout appVideoNetError = (LinearLayout) rootView;

      id = R.id.app_video_retry;
      JmRoundTextView appVideoRetry = (JmRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (appVideoRetry == null) {
        break missingId;
      }

      return new SimplePlayerNeterrorBinding((LinearLayout) rootView, appVideoGoback,
          appVideoNetError, appVideoRetry);
    }
    // If go back was found and retry was not, id equals R.id.app_video_retry here, and that is the
    // name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SimplePlayerNeterrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimplePlayerNeterrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching happens separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.simple_player_neterror, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
