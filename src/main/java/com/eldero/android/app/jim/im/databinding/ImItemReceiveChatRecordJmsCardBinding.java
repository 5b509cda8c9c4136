/*
 * Connects the im_item_receive_chat_record_jms_card layout to typed fields with a ConstraintLayout
 * root. The inflate overloads produce the root view and delegate to bind. bind finds three
 * children in order, builds nested bindings for the two included layouts, and passes everything to
 * the private constructor. The first absent child ends the call with a NullPointerException.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImItemReceiveChatRecordJmsCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the include_content view. Its own children are reached through
   * it.
   */
  public final ImIncludeContentReceiveChatRecordJmsCardBinding includeContent;

  public final ImIncludeChatRecordTimeBinding includeTime;

  /**
   * The only child kept as a raw View, with no wrapper binding.
   */
  public final View vFlicker;

  private ImItemReceiveChatRecordJmsCardBinding(ConstraintLayout rootView,
      ImIncludeContentReceiveChatRecordJmsCardBinding includeContent,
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

  public static ImItemReceiveChatRecordJmsCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImItemReceiveChatRecordJmsCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the row instead of parent. The attach step below does
    // the attaching.
    View root = inflater.inflate(R.layout.im_item_receive_chat_record_jms_card, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. A null parent then throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImItemReceiveChatRecordJmsCardBinding bind(View rootView) {
    // A missing child leaves the block with its id still in "id" for the error message.
    int id;
    missingId: {
      id = R.id.include_content;
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      // This bind runs before include_time is checked, so an error in the included layout surfaces
      // first.
      ImIncludeContentReceiveChatRecordJmsCardBinding binding_includeContent = ImIncludeContentReceiveChatRecordJmsCardBinding.bind(includeContent);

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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ImItemReceiveChatRecordJmsCardBinding((ConstraintLayout) rootView,
          binding_includeContent, binding_includeTime, vFlicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing include_time, the message ends in ":id/include_time".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
