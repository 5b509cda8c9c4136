/*
 * Resolves the im_include_content_receive_chat_record_link layout into a card link block, a single
 * link block, an avatar, a check box and a display-name text. Both nested blocks are required:
 * bind builds a binding for each from its found view, then checks the three plain views, and
 * throws on the first id not found. inflate only creates the root and defers to bind.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

/**
 * Fields are final and set once by the private constructor.
 */
public final class ImIncludeContentReceiveChatRecordLinkBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * This and imChatRecordLinkSingle are both non-null in any returned instance, since bind rejects
   * a missing one.
   */
  public final ImIncludeChatRecordLinkBinding imChatRecordLinkCard;

  public final ImIncludeChatRecordLinkSingleBinding imChatRecordLinkSingle;

  public final AppCompatImageView ivAvatar;

  public final AppCompatCheckBox ivCheck;

  public final MaterialTextView tvDisplayName;

  private ImIncludeContentReceiveChatRecordLinkBinding(ConstraintLayout rootView,
      ImIncludeChatRecordLinkBinding imChatRecordLinkCard,
      ImIncludeChatRecordLinkSingleBinding imChatRecordLinkSingle, AppCompatImageView ivAvatar,
      AppCompatCheckBox ivCheck, MaterialTextView tvDisplayName) {
    this.rootView = rootView;
    this.imChatRecordLinkCard = imChatRecordLinkCard;
    this.imChatRecordLinkSingle = imChatRecordLinkSingle;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.tvDisplayName = tvDisplayName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container layout params.
   */
  public static ImIncludeContentReceiveChatRecordLinkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImIncludeContentReceiveChatRecordLinkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is attached below when asked, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.im_include_content_receive_chat_record_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs five lookups in order: card, single, avatar, check box, display name. The first that
   * returns null stops the rest.
   */
  public static ImIncludeContentReceiveChatRecordLinkBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.im_chat_record_link_card;
      View imChatRecordLinkCard = ViewBindings.findChildViewById(rootView, id);
      if (imChatRecordLinkCard == null) {
        break missingId;
      }
      // Built before the single block is looked up, so a missing single block still leaves this
      // binding created and then dropped.
      ImIncludeChatRecordLinkBinding binding_imChatRecordLinkCard = ImIncludeChatRecordLinkBinding.bind(imChatRecordLinkCard);

      id = R.id.im_chat_record_link_single;
      View imChatRecordLinkSingle = ViewBindings.findChildViewById(rootView, id);
      if (imChatRecordLinkSingle == null) {
        break missingId;
      }
      ImIncludeChatRecordLinkSingleBinding binding_imChatRecordLinkSingle = ImIncludeChatRecordLinkSingleBinding.bind(imChatRecordLinkSingle);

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
      MaterialTextView tvDisplayName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ImIncludeContentReceiveChatRecordLinkBinding((ConstraintLayout) rootView,
          binding_imChatRecordLinkCard, binding_imChatRecordLinkSingle, ivAvatar, ivCheck,
          tvDisplayName);
    }
    // Example: if the card is found but the single block is missing, id is
    // R.id.im_chat_record_link_single, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
