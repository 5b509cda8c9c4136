/*
 * Binds the designate-dialog list item layout to four child views under a ConstraintLayout root.
 * inflate loads the layout and always passes the result to bind. bind finds each child by resource
 * ID in a fixed order and casts it to its field's type. It returns an immutable holder only when
 * all four are found, and otherwise throws naming the first missing ID.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.round.FShapeTextView;

import androidx.viewbinding.ViewBinding;

public final class AdapterDialogDesignateItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so any other root type
   * fails there.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivDesignated;

  public final ImageView ivMemberAvator;

  /**
   * Typed as the project's FShapeTextView, so the view at tv_member_initials must be that class or
   * a subclass, or the cast in bind throws.
   */
  public final FShapeTextView tvMemberInitials;

  public final TextView tvMemberName;

  /**
   * Private, so instances come only from bind, after all four lookups returned non-null.
   */
  private AdapterDialogDesignateItemBinding(ConstraintLayout rootView,
      ImageView ivDesignated, ImageView ivMemberAvator,
      FShapeTextView tvMemberInitials, TextView tvMemberName) {
    this.rootView = rootView;
    this.ivDesignated = ivDesignated;
    this.ivMemberAvator = ivMemberAvator;
    this.tvMemberInitials = tvMemberInitials;
    this.tvMemberName = tvMemberName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterDialogDesignateItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterDialogDesignateItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view; the branch below is the only
    // attachment, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_dialog_designate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterDialogDesignateItemBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id first, so breaking out leaves id on the failing child. If
    // iv_member_avator is missing, iv_designated has already passed and id stays
    // R.id.iv_member_avator.
    missingId: {
      id = R.id.iv_designated;
      ImageView ivDesignated = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDesignated == null) {
        break missingId;
      }

      id = R.id.iv_member_avator;
      ImageView ivMemberAvator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMemberAvator == null) {
        break missingId;
      }

      id = R.id.tv_member_initials;
      FShapeTextView tvMemberInitials = (FShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemberInitials == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      return new AdapterDialogDesignateItemBinding((ConstraintLayout) rootView, ivDesignated,
          ivMemberAvator, tvMemberInitials, tvMemberName);
    }
    // Resolves the numeric ID left in id to its resource name, so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
