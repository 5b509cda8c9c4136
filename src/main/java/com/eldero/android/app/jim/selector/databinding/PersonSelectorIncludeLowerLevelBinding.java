/*
 * Binds the person_selector_include_lower_level layout, whose root is itself a ConstraintLayout,
 * to an image view and a text view found under it. Unlike the fragment bindings, bind casts the
 * root up front and also exposes it as clLowerLevel, so that field and getRoot return the same
 * object. bind throws naming the first absent child id, checking the image before the text.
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

public final class PersonSelectorIncludeLowerLevelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The same instance as rootView, exposed under a name of its own.
   */
  public final ConstraintLayout clLowerLevel;

  public final AppCompatImageView ivLowerLevel;

  public final MaterialTextView tvLowerLevel;

  private PersonSelectorIncludeLowerLevelBinding(ConstraintLayout rootView,
      ConstraintLayout clLowerLevel, AppCompatImageView ivLowerLevel,
      MaterialTextView tvLowerLevel) {
    this.rootView = rootView;
    this.clLowerLevel = clLowerLevel;
    this.ivLowerLevel = ivLowerLevel;
    this.tvLowerLevel = tvLowerLevel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PersonSelectorIncludeLowerLevelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonSelectorIncludeLowerLevelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_selector_include_lower_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonSelectorIncludeLowerLevelBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException before any id is checked.
      ConstraintLayout clLowerLevel = (ConstraintLayout) rootView;

      id = R.id.iv_lower_level;
      AppCompatImageView ivLowerLevel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLowerLevel == null) {
        break missingId;
      }

      id = R.id.tv_lower_level;
      MaterialTextView tvLowerLevel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLowerLevel == null) {
        break missingId;
      }

      // Casts rootView a second time. It already passed the same cast at the start, so this cast
      // cannot fail here.
      return new PersonSelectorIncludeLowerLevelBinding((ConstraintLayout) rootView, clLowerLevel,
          ivLowerLevel, tvLowerLevel);
    }
    // Reached only by a break. id is then either iv_lower_level or tv_lower_level, whichever was
    // looked up last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
