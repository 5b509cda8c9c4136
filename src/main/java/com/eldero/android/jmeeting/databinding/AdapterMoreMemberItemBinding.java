/*
 * Wraps the adapter_more_member_item layout, exposing its ivMemberAvator image view and
 * tvMemberName text view as typed fields. inflate creates the view tree and delegates to bind.
 * bind looks up both children by ID and throws, naming the ID, as soon as one is absent.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.jmeeting.R;

public final class AdapterMoreMemberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMemberAvator;

  @NonNull
  public final TextView tvMemberName;

  private AdapterMoreMemberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMemberAvator, @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.ivMemberAvator = ivMemberAvator;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMoreMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the view is added to it with
   * addView after inflation.
   */
  @NonNull
  public static AdapterMoreMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_more_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMoreMemberItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts binding.
    int id;
    // If iv_member_avator is missing, the block exits at once, tv_member_name is never searched,
    // and id still identifies iv_member_avator for the message below.
    missingId: {
      id = R.id.iv_member_avator;
      ImageView ivMemberAvator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMemberAvator == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout; any other root type fails this cast.
      return new AdapterMoreMemberItemBinding((ConstraintLayout) rootView, ivMemberAvator,
          tvMemberName);
    }
    // Converts the failing ID into its resource name, so the exception text reads like
    // "...:id/tv_member_name" rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
