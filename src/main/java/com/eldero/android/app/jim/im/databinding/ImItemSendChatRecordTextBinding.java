/*
 * Binds the im_item_send_chat_record_text layout to a holder with typed references to its content
 * include, its time include and vFlicker. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or call bind on an existing row view. bind resolves
 * include_content, then include_time, then v_flicker, and returns a holder only when all three
 * exist; otherwise it throws. The holder's fields are final, so it always refers to the views of
 * the tree it was bound to.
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

public final class ImItemSendChatRecordTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImIncludeContentSendChatRecordTextBinding includeContent;

  @NonNull
  public final ImIncludeChatRecordTimeBinding includeTime;

  @NonNull
  public final View vFlicker;

  private ImItemSendChatRecordTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImIncludeContentSendChatRecordTextBinding includeContent,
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
  public static ImItemSendChatRecordTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemSendChatRecordTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false gives the root the parent's layout
    // parameters. Adding the row stays with the attachToParent check, so the view is never
    // attached twice.
    View root = inflater.inflate(R.layout.im_item_send_chat_record_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemSendChatRecordTextBinding bind(@NonNull View rootView) {
    // id is updated before each search. When a break leaves the labelled block, id therefore holds
    // the view that was not found; for example, a missing v_flicker reports v_flicker even though
    // both includes were bound.
    int id;
    missingId: {
      id = R.id.include_content;
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      // The include's root view is wrapped in its own binding, so callers reach the text content
      // views through includeContent.
      ImIncludeContentSendChatRecordTextBinding binding_includeContent = ImIncludeContentSendChatRecordTextBinding.bind(includeContent);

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

      // The root is cast to ConstraintLayout, so a layout with a different root type fails here
      // with ClassCastException.
      return new ImItemSendChatRecordTextBinding((ConstraintLayout) rootView, binding_includeContent,
          binding_includeTime, vFlicker);
    }
    // This is reached only through a break. The stored id is turned into its resource name so the
    // NullPointerException names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
