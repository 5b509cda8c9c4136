/*
 * Binds a received forwarded chat-record row, pairing an avatar, a selection check box and a
 * display-name label with an included forward block that has its own binding. A caller inflates
 * through an inflate overload or passes an existing root to bind. bind searches each id under the
 * root in a fixed order and builds the instance through the private constructor. The first id it
 * cannot find ends bind with a NullPointerException that names that resource.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeContentReceiveChatRecordForwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This nested binding wraps the included forward block, so callers reach that block's inner
   * views through this field.
   */
  @NonNull
  public final ImIncludeChatRecordForwardBinding imChatRecordForward;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatCheckBox ivCheck;

  @NonNull
  public final MaterialTextView tvDisplayName;

  private ImIncludeContentReceiveChatRecordForwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImIncludeChatRecordForwardBinding imChatRecordForward,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatCheckBox ivCheck,
      @NonNull MaterialTextView tvDisplayName) {
    this.rootView = rootView;
    this.imChatRecordForward = imChatRecordForward;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.tvDisplayName = tvDisplayName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImIncludeContentReceiveChatRecordForwardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The null parent leaves the returned root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImIncludeContentReceiveChatRecordForwardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attaching happens only in addView below. Passing attachToParent
    // true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.im_include_content_receive_chat_record_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImIncludeContentReceiveChatRecordForwardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    missingId: {
      // findChildViewById searches rootView's children, not rootView itself, and gives null when
      // rootView is not a ViewGroup.
      id = R.id.im_chat_record_forward;
      View imChatRecordForward = ViewBindings.findChildViewById(rootView, id);
      if (imChatRecordForward == null) {
        break missingId;
      }
      // The nested bind runs before the avatar lookup, so any exception it raises leaves the outer
      // avatar, check box and name unchecked.
      ImIncludeChatRecordForwardBinding binding_imChatRecordForward = ImIncludeChatRecordForwardBinding.bind(imChatRecordForward);

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_check;
      AppCompatCheckBox ivCheck = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_display_name;
      // A label found under this id that is not a MaterialTextView throws ClassCastException at
      // this cast.
      MaterialTextView tvDisplayName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root of another class fails
      // here with ClassCastException.
      return new ImIncludeContentReceiveChatRecordForwardBinding((ConstraintLayout) rootView,
          binding_imChatRecordForward, ivAvatar, ivCheck, tvDisplayName);
    }
    // id names the lookup that broke out. With only the avatar missing it is R.id.iv_avatar, shown
    // in the message as a "package:id/iv_avatar" style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
