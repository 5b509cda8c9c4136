/*
 * Binds the top toolbar layout, whose root is itself the toolbar container, and nests a status
 * binding for the included top status layout. bind finds the include by id and passes it to
 * ItemAppTopStatusBinding.bind. A toolbar binding therefore exists only when the included layout
 * also has all of its children.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAppTopToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopToolbar;

  @NonNull
  public final ItemAppTopStatusBinding includeTopStatus;

  private ItemAppTopToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopToolbar,
      @NonNull ItemAppTopStatusBinding includeTopStatus) {
    this.rootView = rootView;
    this.clTopToolbar = clTopToolbar;
    this.includeTopStatus = includeTopStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppTopToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppTopToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_app_top_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppTopToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The root itself serves as clTopToolbar, so clTopToolbar and getRoot() return the same
      // view. The cast throws ClassCastException for a root of any other type.
      ConstraintLayout clTopToolbar = (ConstraintLayout) rootView;

      id = R.id.include_top_status;
      View includeTopStatus = ViewBindings.findChildViewById(rootView, id);
      if (includeTopStatus == null) {
        break missingId;
      }
      // A child missing inside the include throws from this nested bind, and its message names the
      // inner id rather than include_top_status.
      ItemAppTopStatusBinding binding = ItemAppTopStatusBinding.bind(includeTopStatus);

      return new ItemAppTopToolbarBinding((ConstraintLayout) rootView, clTopToolbar, binding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
