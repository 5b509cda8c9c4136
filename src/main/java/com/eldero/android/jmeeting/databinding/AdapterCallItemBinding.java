/*
 * Binds the call-list item layout to its avatar image and two text views under a ConstraintLayout
 * root. inflate loads the layout, and bind finds each child by resource ID in order. bind returns
 * an immutable holder, or throws naming the first ID it cannot find.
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

import androidx.viewbinding.ViewBinding;

public final class AdapterCallItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so a different root type
   * throws ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivUserAvatar;

  public final TextView tvCallInfo;

  public final TextView tvUserName;

  private AdapterCallItemBinding(ConstraintLayout rootView,
      ImageView ivUserAvatar, TextView tvCallInfo,
      TextView tvUserName) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.tvCallInfo = tvCallInfo;
    this.tvUserName = tvUserName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterCallItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterCallItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so adding happens only in the branch below, and
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.adapter_call_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterCallItemBinding bind(View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the first missing child. For example,
    // if tv_call_info is absent, id stays R.id.tv_call_info for the message.
    missingId: {
      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_call_info;
      TextView tvCallInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallInfo == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new AdapterCallItemBinding((ConstraintLayout) rootView, ivUserAvatar, tvCallInfo,
          tvUserName);
    }
    // Converts the ID left in id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
