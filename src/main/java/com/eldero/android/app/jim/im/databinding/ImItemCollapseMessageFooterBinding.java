/*
 * Wraps the im_item_collapse_message_footer layout, which has no bound children, so the binding
 * holds only its ConstraintLayout root. inflate builds the tree from that layout and passes the
 * root to bind, which checks it and wraps it.
 */
package com.eldero.android.app.jim.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImItemCollapseMessageFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ImItemCollapseMessageFooterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemCollapseMessageFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemCollapseMessageFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_item_collapse_message_footer, parent, false);
    if (attachToParent) {
      // The view is added only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemCollapseMessageFooterBinding bind(@NonNull View rootView) {
    // In Java, casting null succeeds. Without this check the binding would hold a null root
    // despite the @NonNull contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new ImItemCollapseMessageFooterBinding((ConstraintLayout) rootView);
  }
}
