/*
 * Binds the person_selector_item_group_title layout, whose root is itself a MaterialTextView, so
 * bind needs no child lookups: it rejects a null root and casts it once for both the root and the
 * tvTitle field.
 */
package com.eldero.android.app.jim.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.selector.R;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorItemGroupTitleBinding implements ViewBinding {
  private final MaterialTextView rootView;

  /**
   * Same object as rootView, so any text or style set here changes the whole item.
   */
  public final MaterialTextView tvTitle;

  private PersonSelectorItemGroupTitleBinding(MaterialTextView rootView,
      MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  public MaterialTextView getRoot() {
    return rootView;
  }

  public static PersonSelectorItemGroupTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonSelectorItemGroupTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.person_selector_item_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonSelectorItemGroupTitleBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a MaterialTextView.
    MaterialTextView tvTitle = (MaterialTextView) rootView;

    return new PersonSelectorItemGroupTitleBinding((MaterialTextView) rootView, tvTitle);
  }
}
