/*
 * Wraps the root of the person_selector_item_header layout in a typed holder whose vHeader field
 * is that same root view; both inflate overloads build the view and pass it to bind, which rejects
 * only a null root.
 */
package com.eldero.android.app.jim.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.app.jim.selector.R;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorItemHeaderBinding implements ViewBinding {
  private final View rootView;

  public final View vHeader;

  private PersonSelectorItemHeaderBinding(View rootView, View vHeader) {
    this.rootView = rootView;
    this.vHeader = vHeader;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  public static PersonSelectorItemHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false and attaching happens afterwards, so a true attachToParent needs
   * a non-null parent for addView.
   */
  public static PersonSelectorItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_selector_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonSelectorItemHeaderBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View vHeader = rootView;

    return new PersonSelectorItemHeaderBinding(rootView, vHeader);
  }
}
