/*
 * Binds the im_popup_chat_msg layout, whose root is a ConstraintLayout, to a holder with two arrow
 * images and the rvFunction list. The inflate overloads inflate the layout and hand the root to
 * bind, or a caller can bind a view that is already inflated. bind resolves down_arrow,
 * rv_function and up_arrow in that order, casts each to its field type, and returns a holder only
 * when all three exist. Showing the arrows and filling the list are left to the code that uses the
 * holder.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImPopupChatMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView downArrow;

  @NonNull
  public final RecyclerView rvFunction;

  @NonNull
  public final AppCompatImageView upArrow;

  private ImPopupChatMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView downArrow, @NonNull RecyclerView rvFunction,
      @NonNull AppCompatImageView upArrow) {
    this.rootView = rootView;
    this.downArrow = downArrow;
    this.rvFunction = rvFunction;
    this.upArrow = upArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImPopupChatMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImPopupChatMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, because attachToRoot is false. The
    // attachToParent branch then adds the popup view once.
    View root = inflater.inflate(R.layout.im_popup_chat_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImPopupChatMsgBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the error message names the first absent view. For example,
    // if down_arrow is found but rv_function is not, the exception names rv_function and up_arrow
    // is never searched.
    int id;
    missingId: {
      id = R.id.down_arrow;
      // Both arrows are cast to AppCompatImageView. A view with the right id but a different class
      // throws ClassCastException here before the null check runs.
      AppCompatImageView downArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.rv_function;
      // rvFunction is handed over as a plain RecyclerView, with no adapter or layout manager set
      // by this class.
      RecyclerView rvFunction = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFunction == null) {
        break missingId;
      }

      id = R.id.up_arrow;
      AppCompatImageView upArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (upArrow == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; any other root type throws
      // ClassCastException.
      return new ImPopupChatMsgBinding((ConstraintLayout) rootView, downArrow, rvFunction, upArrow);
    }
    // This runs only after a break. getResourceName converts the stored id into a readable name
    // for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
