/*
 * Gives typed access to the contact_include_lower_level layout, whose root ConstraintLayout also
 * serves as clLowerLevel. inflate creates the tree, and bind finds the image child and then the
 * text child by id. The first one missing stops binding with a NullPointerException naming its id.
 */
package com.eldero.android.app.jim.contact.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.contact.R;

import androidx.viewbinding.ViewBinding;

public final class ContactIncludeLowerLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, so changes through either field affect one
   * view.
   */
  @NonNull
  public final ConstraintLayout clLowerLevel;

  @NonNull
  public final AppCompatImageView ivLowerLevel;

  @NonNull
  public final MaterialTextView tvLowerLevel;

  private ContactIncludeLowerLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLowerLevel, @NonNull AppCompatImageView ivLowerLevel,
      @NonNull MaterialTextView tvLowerLevel) {
    this.rootView = rootView;
    this.clLowerLevel = clLowerLevel;
    this.ivLowerLevel = ivLowerLevel;
    this.tvLowerLevel = tvLowerLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactIncludeLowerLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactIncludeLowerLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent only supplies layout params.
    View root = inflater.inflate(R.layout.contact_include_lower_level, parent, false);
    if (attachToParent) {
      // A true value requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactIncludeLowerLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root by cast instead of by search, because the root is the container
      // itself; a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout clLowerLevel = (ConstraintLayout) rootView;

      id = R.id.iv_lower_level;
      // The cast expects an AppCompatImageView at this id; a view of another type throws
      // ClassCastException.
      AppCompatImageView ivLowerLevel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLowerLevel == null) {
        break missingId;
      }

      id = R.id.tv_lower_level;
      MaterialTextView tvLowerLevel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLowerLevel == null) {
        break missingId;
      }

      return new ContactIncludeLowerLevelBinding((ConstraintLayout) rootView, clLowerLevel,
          ivLowerLevel, tvLowerLevel);
    }
    // For example, a layout without tv_lower_level leaves id at that resource, and the message
    // ends with its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
