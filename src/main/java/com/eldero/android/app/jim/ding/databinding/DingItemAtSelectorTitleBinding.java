/*
 * Binds a layout holding one MaterialTextView title inside a ConstraintLayout root. inflate passes
 * the inflated tree to bind, which looks up tv_title and wraps it with the root.
 */
package com.eldero.android.app.jim.ding.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.ding.R;

import androidx.viewbinding.ViewBinding;

public final class DingItemAtSelectorTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvTitle;

  private DingItemAtSelectorTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DingItemAtSelectorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DingItemAtSelectorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout parameters. A null
    // parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.ding_item_at_selector_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DingItemAtSelectorTitleBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block; a missing view throws right here,
    // with tv_title's resource name in the message.
    int id = R.id.tv_title;
    MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a ConstraintLayout, even when the title was
    // found.
    return new DingItemAtSelectorTitleBinding((ConstraintLayout) rootView, tvTitle);
  }
}
