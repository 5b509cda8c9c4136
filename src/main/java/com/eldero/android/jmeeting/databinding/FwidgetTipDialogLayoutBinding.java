/*
 * Binds the tip-dialog layout, a RelativeLayout root with one LinearLayout content area. bind
 * requires that single child and exposes it as contentWrap beside the root.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.jmeeting.R;

@SuppressWarnings("unused")
public final class FwidgetTipDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentWrap;

  private FwidgetTipDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentWrap) {
    this.rootView = rootView;
    this.contentWrap = contentWrap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwidgetTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwidgetTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null, since addView is called on it
    // directly. The inflater itself never attaches, so bind always receives the RelativeLayout
    // root.
    View root = inflater.inflate(R.layout.fwidget_tip_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwidgetTipDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is camel-case contentWrap rather than underscore style, so the error message names
      // contentWrap if the content area is absent.
      id = R.id.contentWrap;
      LinearLayout contentWrap = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentWrap == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the child lookup
      // has succeeded.
      return new FwidgetTipDialogLayoutBinding((RelativeLayout) rootView, contentWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
