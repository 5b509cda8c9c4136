/*
 * Binds the person_selector_item_nested_horizontal_selector layout to a holder with the root
 * ConstraintLayout and its avatar image, check box and name text. inflate creates the view tree
 * and passes the root to bind. bind casts the root, then resolves iv_avatar, iv_check and tv_name
 * in that order. The first missing child ends the bind with a NullPointerException naming that ID,
 * so every returned holder has all four view fields set.
 */
package com.eldero.android.app.jim.selector.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.selector.R;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorItemNestedHorizontalSelectorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both.
   */
  public final ConstraintLayout clItemNestedHorizontalSelector;

  public final AppCompatImageView ivAvatar;

  public final AppCompatCheckBox ivCheck;

  public final MaterialTextView tvName;

  private PersonSelectorItemNestedHorizontalSelectorBinding(ConstraintLayout rootView,
      ConstraintLayout clItemNestedHorizontalSelector,
      AppCompatImageView ivAvatar, AppCompatCheckBox ivCheck,
      MaterialTextView tvName) {
    this.rootView = rootView;
    this.clItemNestedHorizontalSelector = clItemNestedHorizontalSelector;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PersonSelectorItemNestedHorizontalSelectorBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonSelectorItemNestedHorizontalSelectorBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added to it afterwards, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.person_selector_item_nested_horizontal_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonSelectorItemNestedHorizontalSelectorBinding bind(View rootView) {
    int id;
    // The labeled block routes every failed lookup to one error path. id is overwritten before
    // each lookup, so it always names the child that failed; for example, with iv_avatar present
    // and iv_check absent, the message names iv_check and tv_name is never looked up.
    missingId: {
      // Throws ClassCastException if the layout's root is not a ConstraintLayout, before any child
      // is looked up.
      ConstraintLayout clItemNestedHorizontalSelector = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_check;
      // A view with this ID that is not an AppCompatCheckBox makes the cast throw
      // ClassCastException rather than the missing-ID error.
      AppCompatCheckBox ivCheck = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new PersonSelectorItemNestedHorizontalSelectorBinding((ConstraintLayout) rootView,
          clItemNestedHorizontalSelector, ivAvatar, ivCheck, tvName);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
