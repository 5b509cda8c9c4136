/*
 * Wraps the item_list_organization_pop_window_others layout, a ConstraintLayout root with a logo
 * ImageView and a name TextView, and keeps direct references to them. Both inflate overloads end
 * in bind, which looks up each required child and throws if one is absent, so a returned instance
 * always has every field set. clOrganizationItem and getRoot return the same root object.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemListOrganizationPopWindowOthersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout clOrganizationItem;

  @NonNull
  public final ImageView ivOrganizationLogo;

  @NonNull
  public final TextView tvOrganizationName;

  private ItemListOrganizationPopWindowOthersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOrganizationItem, @NonNull ImageView ivOrganizationLogo,
      @NonNull TextView tvOrganizationName) {
    this.rootView = rootView;
    this.clOrganizationItem = clOrganizationItem;
    this.ivOrganizationLogo = ivOrganizationLogo;
    this.tvOrganizationName = tvOrganizationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListOrganizationPopWindowOthersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOrganizationPopWindowOthersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it, while false keeps
    // the root unattached; attaching is done below instead, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_organization_pop_window_others, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListOrganizationPopWindowOthersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // instead of the missing-view error.
      ConstraintLayout view = (ConstraintLayout) rootView;

      id = R.id.iv_organization_logo;
      ImageView ivOrganizationLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOrganizationLogo == null) {
        break missingId;
      }

      id = R.id.tv_organization_name;
      TextView tvOrganizationName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationName == null) {
        break missingId;
      }

      return new ItemListOrganizationPopWindowOthersBinding((ConstraintLayout) rootView, view,
          ivOrganizationLogo, tvOrganizationName);
    }
    // If the logo is found but the name is not, id still holds R.id.tv_organization_name here and
    // its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
