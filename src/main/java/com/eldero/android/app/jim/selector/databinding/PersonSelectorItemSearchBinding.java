/*
 * Binds the person_selector_item_search layout to a holder with the root ConstraintLayout, an
 * avatar image, a check box and two text views, tvContent and tvName. inflate creates the view
 * tree and passes the root to bind. bind casts the root, then resolves iv_avatar, iv_check,
 * tv_content and tv_name in that order. The first missing child ends the bind with a
 * NullPointerException naming its ID, so no holder is built with a null field.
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

public final class PersonSelectorItemSearchBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both.
   */
  public final ConstraintLayout clItemSearchSelector;

  public final AppCompatImageView ivAvatar;

  public final AppCompatCheckBox ivCheck;

  public final MaterialTextView tvContent;

  public final MaterialTextView tvName;

  private PersonSelectorItemSearchBinding(ConstraintLayout rootView,
      ConstraintLayout clItemSearchSelector, AppCompatImageView ivAvatar,
      AppCompatCheckBox ivCheck, MaterialTextView tvContent,
      MaterialTextView tvName) {
    this.rootView = rootView;
    this.clItemSearchSelector = clItemSearchSelector;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PersonSelectorItemSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonSelectorItemSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the view is added to it afterwards, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.person_selector_item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonSelectorItemSearchBinding bind(View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared error path. id is set just before
    // each lookup, so it names the failing child; for example, with iv_avatar and iv_check found
    // but tv_content absent, the message names tv_content and tv_name is never searched.
    missingId: {
      // Throws ClassCastException if the layout's root is not a ConstraintLayout, before any child
      // is looked up.
      ConstraintLayout clItemSearchSelector = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_check;
      AppCompatCheckBox ivCheck = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // A view with this ID that is not a MaterialTextView makes the cast throw ClassCastException
      // instead of the missing-ID error.
      MaterialTextView tvContent = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new PersonSelectorItemSearchBinding((ConstraintLayout) rootView, clItemSearchSelector,
          ivAvatar, ivCheck, tvContent, tvName);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
