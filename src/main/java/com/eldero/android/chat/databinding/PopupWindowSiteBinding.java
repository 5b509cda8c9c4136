/*
 * Wraps the popup_window_site layout, a ConstraintLayout root with a background view and a
 * RecyclerView, in typed fields. Both inflate overloads create the tree and pass it to bind. bind
 * checks bg_root_view and then rv_site, and returns a binding only when both exist; otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class PopupWindowSiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgRootView;

  @NonNull
  public final RecyclerView rvSite;

  private PopupWindowSiteBinding(@NonNull ConstraintLayout rootView, @NonNull View bgRootView,
      @NonNull RecyclerView rvSite) {
    this.rootView = rootView;
    this.bgRootView = bgRootView;
    this.rvSite = rvSite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument applies the parent's layout params without attaching the view. The
    // optional addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.popup_window_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowSiteBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // Each failed lookup breaks to the throw after the block with id still set. If bg_root_view
    // exists but rv_site does not, the message names rv_site.
    missingId: {
      id = R.id.bg_root_view;
      View bgRootView = ViewBindings.findChildViewById(rootView, id);
      if (bgRootView == null) {
        break missingId;
      }

      id = R.id.rv_site;
      RecyclerView rvSite = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSite == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. bind on another view type
      // throws ClassCastException only after both children were found.
      return new PopupWindowSiteBinding((ConstraintLayout) rootView, bgRootView, rvSite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
