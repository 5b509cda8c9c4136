/*
 * Wraps the item_select_contact layout, a RelativeLayout root with an ImageView and a TextView.
 * The inflate overloads build the view tree and pass it to bind, which requires group_iv and
 * group_tv in that order and throws NullPointerException naming the first one absent, so every
 * field of a returned instance is set.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSelectContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView groupIv;

  @NonNull
  public final TextView groupTv;

  private ItemSelectContactBinding(@NonNull RelativeLayout rootView, @NonNull ImageView groupIv,
      @NonNull TextView groupTv) {
    this.rootView = rootView;
    this.groupIv = groupIv;
    this.groupTv = groupTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the new root; parent only contributes layout params unless
    // attachToParent is true, in which case it must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_select_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectContactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.group_iv;
      ImageView groupIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (groupIv == null) {
        break missingId;
      }

      id = R.id.group_tv;
      TextView groupTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupTv == null) {
        break missingId;
      }

      // The root's type is checked only by this cast, after both children are found.
      return new ItemSelectContactBinding((RelativeLayout) rootView, groupIv, groupTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
