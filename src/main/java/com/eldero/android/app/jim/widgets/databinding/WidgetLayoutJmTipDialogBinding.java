/*
 * Binds the tip-dialog layout, exposing its RelativeLayout root and the LinearLayout contentWrap,
 * into which callers add views at runtime. inflate delegates to bind, which checks that
 * contentWrap exists before it constructs the binding.
 */
package com.eldero.android.app.jim.widgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.app.jim.widgets.R;

import androidx.viewbinding.ViewBinding;

public final class WidgetLayoutJmTipDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentWrap;

  private WidgetLayoutJmTipDialogBinding(@NonNull RelativeLayout rootView,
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
  public static WidgetLayoutJmTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutJmTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is done with addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_layout_jm_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutJmTipDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentWrap is the only required child; if it is absent, the block is left and the
      // exception below names its resource.
      id = R.id.contentWrap;
      LinearLayout contentWrap = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentWrap == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException.
      return new WidgetLayoutJmTipDialogBinding((RelativeLayout) rootView, contentWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
