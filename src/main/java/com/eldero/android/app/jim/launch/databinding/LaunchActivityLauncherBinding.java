/*
 * Gives typed access to the launch_activity_launcher layout: its root ConstraintLayout and the
 * ImageView with ID iv_launch_bg. The inflate overloads inflate the layout and pass the root to
 * bind, and bind throws if that image view is absent.
 */
package com.eldero.android.app.jim.launch.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.launch.R;

import androidx.viewbinding.ViewBinding;

public final class LaunchActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLaunchBg;

  private LaunchActivityLauncherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLaunchBg) {
    this.rootView = rootView;
    this.ivLaunchBg = ivLaunchBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters and attaching
    // happens below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.launch_activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchActivityLauncherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, after the break, it still names the view that was not
      // found.
      id = R.ViewId.iv_launch_bg;
      ImageView ivLaunchBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLaunchBg == null) {
        break missingId;
      }

      return new LaunchActivityLauncherBinding((ConstraintLayout) rootView, ivLaunchBg);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
