/*
 * Binds the simple_player_nettie layout: a LinearLayout root, also exposed as appVideoNetTie, and
 * one JmRoundTextView icon child. inflate builds the tree and passes it to bind. bind casts the
 * root, looks up the icon by id, and throws NullPointerException with the icon's resource name if
 * it is absent.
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

public final class SimplePlayerNettieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, taken by a cast rather than a lookup.
   */
  @NonNull
  public final LinearLayout appVideoNetTie;

  @NonNull
  public final JmRoundTextView appVideoNetTieIcon;

  private SimplePlayerNettieBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appVideoNetTie, @NonNull JmRoundTextView appVideoNetTieIcon) {
    this.rootView = rootView;
    this.appVideoNetTie = appVideoNetTie;
    this.appVideoNetTieIcon = appVideoNetTieIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimplePlayerNettieBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before id is ever assigned. Java still accepts the later read of id because
      // the only break follows its assignment.
      LinearLayout appVideoNetTie = (LinearLayout) rootView;

      id = R.id.app_video_netTie_icon;
      JmRoundTextView appVideoNetTieIcon = (JmRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (appVideoNetTieIcon == null) {
        break missingId;
      }

      return new SimplePlayerNettieBinding((LinearLayout) rootView, appVideoNetTie,
          appVideoNetTieIcon);
    }
    // Only one lookup can fail, so the name reported here is always that of
    // R.id.app_video_netTie_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SimplePlayerNettieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimplePlayerNettieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout params. When attachToParent is true the root
    // is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_player_nettie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
