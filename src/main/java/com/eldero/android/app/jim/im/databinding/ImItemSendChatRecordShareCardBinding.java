/*
 * Wraps the im_item_send_chat_record_share_card row layout in a typed holder, so callers reach its
 * content include, its time include and vFlicker without searching for them. Both inflate
 * overloads inflate the layout and pass the root to bind, and bind can also be called directly on
 * a row that is already inflated. bind looks up each required view in a fixed order and builds the
 * holder only when all of them are found. Every field is final and set once, so a holder stays
 * tied to the one view tree it was built from.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImItemSendChatRecordShareCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImIncludeContentSendChatRecordShareCardBinding includeContent;

  @NonNull
  public final ImIncludeChatRecordTimeBinding includeTime;

  @NonNull
  public final View vFlicker;

  private ImItemSendChatRecordShareCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImIncludeContentSendChatRecordShareCardBinding includeContent,
      @NonNull ImIncludeChatRecordTimeBinding includeTime, @NonNull View vFlicker) {
    this.rootView = rootView;
    this.includeContent = includeContent;
    this.includeTime = includeTime;
    this.vFlicker = vFlicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemSendChatRecordShareCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemSendChatRecordShareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters for the
    // root. The attachToParent branch then adds the row itself, which means the row is added at
    // most once.
    View root = inflater.inflate(R.layout.im_item_send_chat_record_share_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemSendChatRecordShareCardBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after a break the id names the first view that was
    // not found. For example, if include_content is found but include_time is not, the exception
    // reports the resource name of include_time.
    int id;
    missingId: {
      id = R.id.include_content;
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      // The found include root is passed to that layout's own binding class, so includeContent
      // exposes the included views in typed form rather than as a bare View.
      ImIncludeContentSendChatRecordShareCardBinding binding_includeContent = ImIncludeContentSendChatRecordShareCardBinding.bind(includeContent);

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

      // The cast expects the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ImItemSendChatRecordShareCardBinding((ConstraintLayout) rootView,
          binding_includeContent, binding_includeTime, vFlicker);
    }
    // This code runs only after a break. getResourceName turns the stored numeric id into a
    // readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
