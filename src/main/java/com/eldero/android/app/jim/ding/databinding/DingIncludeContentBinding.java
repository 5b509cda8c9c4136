/*
 * Binds a content section with an icon image, a content text view and a name label under a
 * ConstraintLayout root. DingActivityDingBinding reaches it through bind on its include_content
 * view, and it can also be inflated on its own. bind checks ids in the order icon, content, name,
 * stops at the first missing one and otherwise wraps all three.
 */
package com.eldero.android.app.jim.ding.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.base.widgets.IMTextView;
import com.eldero.android.app.jim.ding.R;

import androidx.viewbinding.ViewBinding;

public final class DingIncludeContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGroupIcon;

  @NonNull
  public final IMTextView tvContent;

  @NonNull
  public final MaterialTextView tvGroupName;

  private DingIncludeContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGroupIcon, @NonNull IMTextView tvContent,
      @NonNull MaterialTextView tvGroupName) {
    this.rootView = rootView;
    this.ivGroupIcon = ivGroupIcon;
    this.tvContent = tvContent;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DingIncludeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DingIncludeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout parameters. The view is
    // added below only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ding_include_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DingIncludeContentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each null test, so a break carries the failing id out of the block. For
    // example, if tv_group_name is missing, the icon and content are found and the exception names
    // tv_group_name.
    missingId: {
      id = R.id.iv_group_icon;
      AppCompatImageView ivGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The lookup result is assigned to IMTextView, so a view with this id of another class
      // throws ClassCastException instead.
      IMTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      MaterialTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DingIncludeContentBinding((ConstraintLayout) rootView, ivGroupIcon, tvContent,
          tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
