/*
 * Binds the person_selector_item_entrance layout: a ConstraintLayout root, also exposed as
 * clItemEntrance, with an arrow image and a title text under it. The inflate overloads produce the
 * root and call bind. bind casts the root, then finds iv_arrow and tv_title in that order and
 * throws naming the first one missing.
 */
package com.eldero.android.app.jim.selector.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.selector.R;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorItemEntranceBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clItemEntrance;

  public final AppCompatImageView ivArrow;

  public final MaterialTextView tvTitle;

  private PersonSelectorItemEntranceBinding(ConstraintLayout rootView,
      ConstraintLayout clItemEntrance, AppCompatImageView ivArrow,
      MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.clItemEntrance = clItemEntrance;
    this.ivArrow = ivArrow;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PersonSelectorItemEntranceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonSelectorItemEntranceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind receives this layout's root, not the parent.
    View root = inflater.inflate(R.layout.person_selector_item_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonSelectorItemEntranceBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name below.
    int id;
    missingId: {
      // The root cast comes first, so a wrong root type fails with ClassCastException before the
      // children are searched.
      ConstraintLayout clItemEntrance = (ConstraintLayout) rootView;

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Here tv_title is cast to MaterialTextView, while the toolbar bindings cast the same id to
      // AppCompatTextView. Each binding enforces the type its own layout declares.
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PersonSelectorItemEntranceBinding((ConstraintLayout) rootView, clItemEntrance,
          ivArrow, tvTitle);
    }
    // For example, a layout that has tv_title but no iv_arrow stops at the first lookup, and the
    // message names iv_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
