/*
 * Gives typed access to the views of one sent image chat record, so callers avoid repeated ID
 * lookups. Either inflate overload builds the view tree and passes it to bind. Callers can also
 * call bind directly on a tree that already exists. bind resolves each required child once and
 * builds bindings for the two included sublayouts (the image and the send status). It then passes
 * everything to the private constructor. All references are final, so an instance stays tied to
 * the tree it was bound to.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;

public final class ImIncludeContentSendChatRecordImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Already fully bound when this object exists, because its own bind runs inside this class's
   * bind. Its inner views are therefore resolved too.
   */
  @NonNull
  public final ImIncludeChatRecordImageBinding imChatRecordImage;

  /**
   * Send-status sublayout binding, found under the include_send_status ID that the share-card and
   * text variants also look up.
   */
  @NonNull
  public final ImIncludeChatRecordSendStatusBinding includeSendStatus;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatCheckBox ivCheck;

  @NonNull
  public final ProgressBar pbUpload;

  @NonNull
  public final MaterialTextView tvDisplayName;

  @NonNull
  public final MaterialTextView tvReadStatus;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every field.
   */
  private ImIncludeContentSendChatRecordImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImIncludeChatRecordImageBinding imChatRecordImage,
      @NonNull ImIncludeChatRecordSendStatusBinding includeSendStatus,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatCheckBox ivCheck,
      @NonNull ProgressBar pbUpload, @NonNull MaterialTextView tvDisplayName,
      @NonNull MaterialTextView tvReadStatus) {
    this.rootView = rootView;
    this.imChatRecordImage = imChatRecordImage;
    this.includeSendStatus = includeSendStatus;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.pbUpload = pbUpload;
    this.tvDisplayName = tvDisplayName;
    this.tvReadStatus = tvReadStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImIncludeContentSendChatRecordImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImIncludeContentSendChatRecordImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the call returns the layout's own root. Passing true would return the parent
    // instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.im_include_content_send_chat_record_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImIncludeContentSendChatRecordImageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting the last looked-up ID.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first missing view ends the scan, so later IDs
      // are never checked. Each nested bind runs before the next lookup, so a view missing inside
      // an included layout throws from that nested bind first.
      id = R.id.im_chat_record_image;
      View imChatRecordImage = ViewBindings.findChildViewById(rootView, id);
      if (imChatRecordImage == null) {
        break missingId;
      }
      ImIncludeChatRecordImageBinding binding_imChatRecordImage = ImIncludeChatRecordImageBinding.bind(imChatRecordImage);

      id = R.id.include_send_status;
      View includeSendStatus = ViewBindings.findChildViewById(rootView, id);
      if (includeSendStatus == null) {
        break missingId;
      }
      ImIncludeChatRecordSendStatusBinding binding_includeSendStatus = ImIncludeChatRecordSendStatusBinding.bind(includeSendStatus);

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

      id = R.id.pb_upload;
      ProgressBar pbUpload = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbUpload == null) {
        break missingId;
      }

      id = R.id.tv_display_name;
      MaterialTextView tvDisplayName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      id = R.id.tv_read_status;
      MaterialTextView tvReadStatus = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReadStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. A different root type fails
      // here with ClassCastException rather than the missing-view error.
      return new ImIncludeContentSendChatRecordImageBinding((ConstraintLayout) rootView,
          binding_imChatRecordImage, binding_includeSendStatus, ivAvatar, ivCheck, pbUpload,
          tvDisplayName, tvReadStatus);
    }
    // Example: if iv_check is absent, id still holds R.id.iv_check at the break, so the message
    // ends with the full resource name whose entry part is id/iv_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
