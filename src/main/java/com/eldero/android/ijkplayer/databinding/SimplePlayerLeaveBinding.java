/*
 * Wraps the simple_player_leave layout, whose LinearLayout root is the only bound view. bind looks
 * up no children: appVideoLeave and rootView are the same object, so the missing-view error raised
 * by the id-based bindings cannot occur here.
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

public final class SimplePlayerLeaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appVideoLeave;

  private SimplePlayerLeaveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appVideoLeave) {
    this.rootView = rootView;
    this.appVideoLeave = appVideoLeave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Rejects null with an explicit NullPointerException. A root that is not a LinearLayout fails
   * the cast with ClassCastException.
   */
  @NonNull
  public static SimplePlayerLeaveBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout appVideoLeave = (LinearLayout) rootView;

    return new SimplePlayerLeaveBinding((LinearLayout) rootView, appVideoLeave);
  }

  @NonNull
  public static SimplePlayerLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimplePlayerLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes the layout params. The root is then added
    // by hand when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_player_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
