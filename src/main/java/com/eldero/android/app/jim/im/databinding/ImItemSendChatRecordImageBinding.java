/*
 * Gives typed access to the im_item_send_chat_record_image layout: inflate produces the tree and
 * bind resolves the content include, the time include and vFlicker from it, binding each include
 * with its own class. Every returned instance carries all three references because only bind
 * reaches the private constructor.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImItemSendChatRecordImageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImIncludeContentSendChatRecordImageBinding includeContent;

  public final ImIncludeChatRecordTimeBinding includeTime;

  public final View vFlicker;

  private ImItemSendChatRecordImageBinding(ConstraintLayout rootView,
      ImIncludeContentSendChatRecordImageBinding includeContent,
      ImIncludeChatRecordTimeBinding includeTime, View vFlicker) {
    this.rootView = rootView;
    this.includeContent = includeContent;
    this.includeTime = includeTime;
    this.vFlicker = vFlicker;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches for content, time and vFlicker in order; the first one not found ends the search and
   * triggers the error below.
   */
  public static ImItemSendChatRecordImageBinding bind(View rootView) {
    int id;
    // Setting id before every lookup is what lets the exception name the view that was missing,
    // for example include_time when only the content include exists.
    missingId: {
      id = R.id.include_content;
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      ImIncludeContentSendChatRecordImageBinding binding_includeContent = ImIncludeContentSendChatRecordImageBinding.bind(includeContent);

      id = R.id.include_time;
      View includeTime = ViewBindings.findChildViewById(rootView, id);
      if (includeTime == null) {
        break missingId;
      }
      ImIncludeChatRecordTimeBinding binding_includeTime = ImIncludeChatRecordTimeBinding.bind(includeTime);

      id = R.id.v_flicker;
      View vFlicker = ViewBindings.findChildViewById(rootView, id);
      if (vFlicker == null) {
        break missingId;
      }

      return new ImItemSendChatRecordImageBinding((ConstraintLayout) rootView, binding_includeContent,
          binding_includeTime, vFlicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ImItemSendChatRecordImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImItemSendChatRecordImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so root is the image item itself; the view joins parent only when
    // attachToParent is true, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.im_item_send_chat_record_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
