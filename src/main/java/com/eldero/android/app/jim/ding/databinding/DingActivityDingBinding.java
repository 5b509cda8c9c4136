/*
 * Binds a screen layout made of three included sections (action, content and title), wrapping each
 * section in its own binding. inflate builds the view tree and hands it to bind. bind finds each
 * include by id in a fixed order and delegates to that section's bind, so a view missing inside a
 * section fails in that section's bind first. The resulting object only holds references and keeps
 * no other state.
 */
package com.eldero.android.app.jim.ding.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.ding.R;

import androidx.viewbinding.ViewBinding;

public final class DingActivityDingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DingIncludeActionBinding includeAction;

  @NonNull
  public final DingIncludeContentBinding includeContent;

  @NonNull
  public final DingIncludeTitleBinding includeTitle;

  private DingActivityDingBinding(@NonNull ConstraintLayout rootView,
      @NonNull DingIncludeActionBinding includeAction,
      @NonNull DingIncludeContentBinding includeContent,
      @NonNull DingIncludeTitleBinding includeTitle) {
    this.rootView = rootView;
    this.includeAction = includeAction;
    this.includeContent = includeContent;
    this.includeTitle = includeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DingActivityDingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DingActivityDingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout parameters, and the
    // view is added below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.ding_activity_ding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DingActivityDingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before testing for null, so breaking out of this labeled block
    // leaves id naming the first absent view. For example, with include_content missing,
    // include_action is already bound and the exception names include_content.
    missingId: {
      id = R.id.include_action;
      View includeAction = ViewBindings.findChildViewById(rootView, id);
      if (includeAction == null) {
        break missingId;
      }
      DingIncludeActionBinding binding_includeAction = DingIncludeActionBinding.bind(includeAction);

      id = R.id.include_content;
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      DingIncludeContentBinding binding_includeContent = DingIncludeContentBinding.bind(includeContent);

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      DingIncludeTitleBinding binding_includeTitle = DingIncludeTitleBinding.bind(includeTitle);

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DingActivityDingBinding((ConstraintLayout) rootView, binding_includeAction,
          binding_includeContent, binding_includeTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
