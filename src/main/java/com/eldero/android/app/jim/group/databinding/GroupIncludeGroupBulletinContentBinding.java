/*
 * Binds the bulletin content layout, whose root ConstraintLayout is the only view bound, so the
 * binding exposes nothing beyond getRoot.
 */
package com.eldero.android.app.jim.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.group.R;

import androidx.viewbinding.ViewBinding;

public final class GroupIncludeGroupBulletinContentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private GroupIncludeGroupBulletinContentBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GroupIncludeGroupBulletinContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroupIncludeGroupBulletinContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without adopting the view. Attaching happens only on
    // request, and a null parent with attachToParent true throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.group_include_group_bulletin_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The explicit null check gives a NullPointerException labelled "rootView". A root of another
   * class fails the ConstraintLayout cast instead.
   */
  public static GroupIncludeGroupBulletinContentBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GroupIncludeGroupBulletinContentBinding((ConstraintLayout) rootView);
  }
}
