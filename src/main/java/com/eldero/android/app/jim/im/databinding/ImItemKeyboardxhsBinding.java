/*
 * Wraps the im_item_keyboardxhs layout. inflate builds the tree from that layout and passes its
 * root to bind. bind finds keyboardxhs_icon_iv as a JmRoundImageView and keyboardxhs_name_tv as a
 * TextView under a LinearLayout root, and keeps both in final fields. The lookups run in that
 * order and stop at the first missing id, which is reported in a NullPointerException.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.widgets.imageview.JmRoundImageView;

import androidx.viewbinding.ViewBinding;

public final class ImItemKeyboardxhsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmRoundImageView keyboardxhsIconIv;

  @NonNull
  public final TextView keyboardxhsNameTv;

  private ImItemKeyboardxhsBinding(@NonNull LinearLayout rootView,
      @NonNull JmRoundImageView keyboardxhsIconIv, @NonNull TextView keyboardxhsNameTv) {
    this.rootView = rootView;
    this.keyboardxhsIconIv = keyboardxhsIconIv;
    this.keyboardxhsNameTv = keyboardxhsNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemKeyboardxhsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemKeyboardxhsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.im_item_keyboardxhs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemKeyboardxhsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to report it.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.keyboardxhs_icon_iv;
      JmRoundImageView keyboardxhsIconIv = (JmRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (keyboardxhsIconIv == null) {
        break missingId;
      }

      id = R.id.keyboardxhs_name_tv;
      TextView keyboardxhsNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (keyboardxhsNameTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found. A different root
      // class throws ClassCastException here.
      return new ImItemKeyboardxhsBinding((LinearLayout) rootView, keyboardxhsIconIv,
          keyboardxhsNameTv);
    }
    // For example, if the icon is found but keyboardxhs_name_tv is missing, id holds
    // R.id.keyboardxhs_name_tv. The message then ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
