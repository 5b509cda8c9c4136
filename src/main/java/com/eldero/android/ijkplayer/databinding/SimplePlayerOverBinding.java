/*
 * Wraps the simple_player_over layout, whose LinearLayout root is the only bound view.
 * appVideoOver is the root itself, so bind needs no child lookups and has no missing-view error.
 */
package com.eldero.android.ijkplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.ijkplayer.R;

import androidx.viewbinding.ViewBinding;

public final class SimplePlayerOverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appVideoOver;

  private SimplePlayerOverBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appVideoOver) {
    this.rootView = rootView;
    this.appVideoOver = appVideoOver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException for a null root and ClassCastException for a root that is not a
   * LinearLayout.
   */
  @NonNull
  public static SimplePlayerOverBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout appVideoOver = (LinearLayout) rootView;

    return new SimplePlayerOverBinding((LinearLayout) rootView, appVideoOver);
  }

  @NonNull
  public static SimplePlayerOverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimplePlayerOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.simple_player_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
