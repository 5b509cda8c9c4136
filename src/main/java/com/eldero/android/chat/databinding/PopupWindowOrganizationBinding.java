/*
 * Wraps the popup_window_organization layout, a ConstraintLayout root with a background view and a
 * RecyclerView, in typed fields. inflate builds the view tree and delegates to bind. bind looks up
 * the two children in order and builds the binding only when both are present; otherwise it throws
 * a NullPointerException naming the absent id.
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

public final class PopupWindowOrganizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgRootView;

  @NonNull
  public final RecyclerView rvOrganization;

  private PopupWindowOrganizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgRootView, @NonNull RecyclerView rvOrganization) {
    this.rootView = rootView;
    this.bgRootView = bgRootView;
    this.rvOrganization = rvOrganization;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_window_organization, parent, false);
    // A true attachToParent needs a non-null parent. Inflation itself never attaches, so this call
    // alone adds the view to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowOrganizationBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.bg_root_view;
      // There is no cast here: bg_root_view is kept as a plain View, so a view of any type with
      // this id passes the lookup.
      View bgRootView = ViewBindings.findChildViewById(rootView, id);
      if (bgRootView == null) {
        break missingId;
      }

      id = R.id.rv_organization;
      RecyclerView rvOrganization = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOrganization == null) {
        break missingId;
      }

      return new PopupWindowOrganizationBinding((ConstraintLayout) rootView, bgRootView,
          rvOrganization);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, a layout without rv_organization produces a message ending in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
