/*
 * Wraps the im_item_selector_selected layout in typed references: the inflate overloads build the
 * view tree and pass its root to bind, which finds the selector image and fails fast if it is
 * absent.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImItemSelectorSelectedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivItemSelectorSelected;

  private ImItemSelectorSelectedBinding(ConstraintLayout rootView,
      AppCompatImageView ivItemSelectorSelected) {
    this.rootView = rootView;
    this.ivItemSelectorSelected = ivItemSelectorSelected;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImItemSelectorSelectedBinding bind(View rootView) {
    int id;
    // A missing view breaks out of this block with id still set, so the error below names that
    // exact id; the cast also needs the root to be a ConstraintLayout.
    missingId: {
      id = R.id.iv_item_selector_selected;
      AppCompatImageView ivItemSelectorSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivItemSelectorSelected == null) {
        break missingId;
      }

      return new ImItemSelectorSelectedBinding((ConstraintLayout) rootView, ivItemSelectorSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ImItemSelectorSelectedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImItemSelectorSelectedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so root is the inflated layout rather than parent; attaching is
    // done by hand, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.im_item_selector_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
