/*
 * Wraps the read-status dialog layout in one object holding its toolbar include, two RecyclerViews
 * and a TabLayout. inflate builds the view tree and passes it to bind, and bind can also take an
 * existing root view. bind looks up each child once and throws if any is absent, so every public
 * field is set once an instance exists.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImDialogReadStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding made by passing the included view to that binding's own bind, not the raw
   * included view.
   */
  @NonNull
  public final ImIncludeReadStatusTopToolbarBinding includeTopToolbar;

  @NonNull
  public final RecyclerView rvReadStatus;

  @NonNull
  public final RecyclerView rvUnreadStatus;

  @NonNull
  public final TabLayout tlReadStatus;

  private ImDialogReadStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImIncludeReadStatusTopToolbarBinding includeTopToolbar,
      @NonNull RecyclerView rvReadStatus, @NonNull RecyclerView rvUnreadStatus,
      @NonNull TabLayout tlReadStatus) {
    this.rootView = rootView;
    this.includeTopToolbar = includeTopToolbar;
    this.rvReadStatus = rvReadStatus;
    this.rvUnreadStatus = rvUnreadStatus;
    this.tlReadStatus = tlReadStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImDialogReadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImDialogReadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attachToRoot false, so the inflater can use it for the root's layout
    // params without adding the root; the addView below attaches it only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.im_dialog_read_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImDialogReadStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // A break leaves this block with id still holding the failed lookup. Lookups run in order, so
    // if rv_read_status and tl_read_status are both missing, only rv_read_status is named.
    missingId: {
      id = R.id.include_top_toolbar;
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      ImIncludeReadStatusTopToolbarBinding binding_includeTopToolbar = ImIncludeReadStatusTopToolbarBinding.bind(includeTopToolbar);

      id = R.id.rv_read_status;
      RecyclerView rvReadStatus = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvReadStatus == null) {
        break missingId;
      }

      id = R.id.rv_unread_status;
      RecyclerView rvUnreadStatus = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvUnreadStatus == null) {
        break missingId;
      }

      id = R.id.tl_read_status;
      TabLayout tlReadStatus = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlReadStatus == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after every
      // lookup has succeeded.
      return new ImDialogReadStatusBinding((ConstraintLayout) rootView, binding_includeTopToolbar,
          rvReadStatus, rvUnreadStatus, tlReadStatus);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
