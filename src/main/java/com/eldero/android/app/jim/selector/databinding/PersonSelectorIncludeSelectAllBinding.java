/*
 * Binds the person_selector_include_select_all layout: a ConstraintLayout root, also exposed as
 * clSelectAll, holding a checkbox and a name text. bind casts the root first. It then finds
 * iv_check and tv_name in that order and throws with the first missing name.
 * PersonSelectorFragmentSelectFromHierarchyBinding builds this binding from its include_select_all
 * view.
 */
package com.eldero.android.app.jim.selector.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.selector.R;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorIncludeSelectAllBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clSelectAll;

  /**
   * Typed as AppCompatCheckBox. bind casts the view under iv_check to that type, so any other
   * widget there fails with ClassCastException.
   */
  public final AppCompatCheckBox ivCheck;

  public final MaterialTextView tvName;

  private PersonSelectorIncludeSelectAllBinding(ConstraintLayout rootView,
      ConstraintLayout clSelectAll, AppCompatCheckBox ivCheck,
      MaterialTextView tvName) {
    this.rootView = rootView;
    this.clSelectAll = clSelectAll;
    this.ivCheck = ivCheck;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PersonSelectorIncludeSelectAllBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonSelectorIncludeSelectAllBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root; a caller asking
    // to attach must pass a non-null parent.
    View root = inflater.inflate(R.layout.person_selector_include_select_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonSelectorIncludeSelectAllBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name below.
    int id;
    missingId: {
      // The root is cast before the children are searched, so a wrong root type fails here before
      // any id is checked.
      ConstraintLayout clSelectAll = (ConstraintLayout) rootView;

      id = R.id.iv_check;
      AppCompatCheckBox ivCheck = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new PersonSelectorIncludeSelectAllBinding((ConstraintLayout) rootView, clSelectAll,
          ivCheck, tvName);
    }
    // For example, if iv_check is present but tv_name is absent, id holds tv_name at the break and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
