/*
 * Binds the include_horizontal_btn layout, a ConstraintLayout row of three text views for accept,
 * reject and tbd. bind takes an already inflated root, treats that root as clHorizontalBtn, then
 * finds the three text views in a fixed order. The private constructor is reached only after every
 * lookup has succeeded, so no public field is ever null.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class IncludeHorizontalBtnBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView and getRoot, since bind casts the root instead of searching
   * for a child with that ID.
   */
  public final ConstraintLayout clHorizontalBtn;

  public final TextView tvAccept;

  public final TextView tvReject;

  public final TextView tvTbd;

  private IncludeHorizontalBtnBinding(ConstraintLayout rootView,
      ConstraintLayout clHorizontalBtn, TextView tvAccept,
      TextView tvReject, TextView tvTbd) {
    this.rootView = rootView;
    this.clHorizontalBtn = clHorizontalBtn;
    this.tvAccept = tvAccept;
    this.tvReject = tvReject;
    this.tvTbd = tvTbd;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static IncludeHorizontalBtnBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeHorizontalBtnBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_horizontal_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeHorizontalBtnBinding bind(View rootView) {
    int id;
    missingId: {
      ConstraintLayout clHorizontalBtn = (ConstraintLayout) rootView;

      id = R.id.tv_accept;
      // The cast is to plain TextView, so any TextView subclass placed under tv_accept in the
      // layout still binds.
      TextView tvAccept = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvReject = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tv_tbd;
      TextView tvTbd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTbd == null) {
        break missingId;
      }

      return new IncludeHorizontalBtnBinding((ConstraintLayout) rootView, clHorizontalBtn,
          tvAccept, tvReject, tvTbd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown after the first failed lookup, and later IDs are not checked, so adding one missing
    // view to the layout can reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
