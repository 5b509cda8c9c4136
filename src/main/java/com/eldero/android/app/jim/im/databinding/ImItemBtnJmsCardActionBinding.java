/*
 * Binds the im_item_btn_jms_card_action layout, whose root is a ConstraintLayout, to a binding
 * that exposes its single action TextView. The inflate overloads inflate the layout and pass its
 * root to bind, which throws if that view is absent.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImItemBtnJmsCardActionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tvAction;

  private ImItemBtnJmsCardActionBinding(ConstraintLayout rootView,
      TextView tvAction) {
    this.rootView = rootView;
    this.tvAction = tvAction;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImItemBtnJmsCardActionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImItemBtnJmsCardActionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and attached afterwards, so the returned view is the layout
    // root that bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.im_item_btn_jms_card_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImItemBtnJmsCardActionBinding bind(View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_action;
      TextView tvAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // The root is cast only after tv_action is found, so a missing child surfaces as
      // NullPointerException rather than ClassCastException.
      return new ImItemBtnJmsCardActionBinding((ConstraintLayout) rootView, tvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
