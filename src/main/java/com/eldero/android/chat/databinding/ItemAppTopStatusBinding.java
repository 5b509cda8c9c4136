/*
 * Holds typed references to the four child views of the top status layout: the organization arrow,
 * the organization row, the organization name text and the state text. Both inflate overloads
 * create the view and pass it to bind. bind finds each child by id and builds the holder only when
 * all four exist.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAppTopStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivOrganizationArrow;

  @NonNull
  public final LinearLayoutCompat llOrganization;

  @NonNull
  public final AppCompatTextView tvOrganizationName;

  @NonNull
  public final AppCompatTextView tvWsState;

  private ItemAppTopStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivOrganizationArrow,
      @NonNull LinearLayoutCompat llOrganization, @NonNull AppCompatTextView tvOrganizationName,
      @NonNull AppCompatTextView tvWsState) {
    this.rootView = rootView;
    this.ivOrganizationArrow = ivOrganizationArrow;
    this.llOrganization = llOrganization;
    this.tvOrganizationName = tvOrganizationName;
    this.tvWsState = tvWsState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppTopStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view is created detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppTopStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own top view and not the parent; the parent
    // still lets the inflater build matching layout params. Setting attachToParent with a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_app_top_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppTopStatusBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Children are checked in field order, so when several are missing the error names the first
      // of them, starting with iv_organization_arrow.
      id = R.id.iv_organization_arrow;
      AppCompatImageView ivOrganizationArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOrganizationArrow == null) {
        break missingId;
      }

      id = R.id.ll_organization;
      LinearLayoutCompat llOrganization = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llOrganization == null) {
        break missingId;
      }

      id = R.id.tv_organization_name;
      AppCompatTextView tvOrganizationName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationName == null) {
        break missingId;
      }

      id = R.id.tv_ws_state;
      AppCompatTextView tvWsState = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWsState == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ItemAppTopStatusBinding((ConstraintLayout) rootView, ivOrganizationArrow,
          llOrganization, tvOrganizationName, tvWsState);
    }
    // id still holds the lookup that returned null, and getResourceName turns it into its
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
