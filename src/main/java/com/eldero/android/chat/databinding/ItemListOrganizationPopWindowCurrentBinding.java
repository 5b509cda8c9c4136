/*
 * Gives typed access to the logo, state image and name text of one organization row in a pop-up
 * list. The row container is the root view itself. inflate creates the row and delegates to bind,
 * which looks up the three children in order. bind builds the holder only when each child is
 * found, and reports the first id that resolves to nothing in a NullPointerException.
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

public final class ItemListOrganizationPopWindowCurrentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as getRoot(); no separate container is looked up.
   */
  @NonNull
  public final ConstraintLayout clOrganizationItem;

  @NonNull
  public final ImageView ivOrganizationLogo;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvOrganizationName;

  private ItemListOrganizationPopWindowCurrentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOrganizationItem, @NonNull ImageView ivOrganizationLogo,
      @NonNull ImageView ivState, @NonNull TextView tvOrganizationName) {
    this.rootView = rootView;
    this.clOrganizationItem = clOrganizationItem;
    this.ivOrganizationLogo = ivOrganizationLogo;
    this.ivState = ivState;
    this.tvOrganizationName = tvOrganizationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListOrganizationPopWindowCurrentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOrganizationPopWindowCurrentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. The row is attached by addView below when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_organization_pop_window_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListOrganizationPopWindowCurrentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Read from the root without a lookup, before id is first set. This step cannot break out,
      // so id always holds a real lookup when the error path runs.
      ConstraintLayout clOrganizationItem = (ConstraintLayout) rootView;

      // If both the logo and the state image are absent, the error names iv_organization_logo
      // because it is checked first.
      id = R.id.iv_organization_logo;
      ImageView ivOrganizationLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOrganizationLogo == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_organization_name;
      TextView tvOrganizationName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationName == null) {
        break missingId;
      }

      return new ItemListOrganizationPopWindowCurrentBinding((ConstraintLayout) rootView,
          clOrganizationItem, ivOrganizationLogo, ivState, tvOrganizationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
