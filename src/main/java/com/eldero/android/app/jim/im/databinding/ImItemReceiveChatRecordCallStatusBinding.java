/*
 * Wraps the im_item_receive_chat_record_call_status layout. inflate builds the tree from that
 * layout, and bind finds include_content, include_time and v_flicker under a ConstraintLayout
 * root. The two included roots are bound at once by their own binding classes, so content and time
 * appear as nested typed bindings. Lookups follow the order content, time, flicker, and the first
 * missing view ends the process with a NullPointerException naming its id.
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

public final class ImItemReceiveChatRecordCallStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the root of the include_content view.
   */
  @NonNull
  public final ImIncludeContentReceiveChatRecordCallStatusBinding includeContent;

  @NonNull
  public final ImIncludeChatRecordTimeBinding includeTime;

  @NonNull
  public final View vFlicker;

  private ImItemReceiveChatRecordCallStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImIncludeContentReceiveChatRecordCallStatusBinding includeContent,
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
  public static ImItemReceiveChatRecordCallStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemReceiveChatRecordCallStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The view is added by hand below when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.im_item_receive_chat_record_call_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemReceiveChatRecordCallStatusBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.include_content;
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      // The nested bind happens before the next lookup. An inner required view that is missing
      // throws from inside it, so the reported id belongs to the included layout.
      ImIncludeContentReceiveChatRecordCallStatusBinding binding__includeContent = ImIncludeContentReceiveChatRecordCallStatusBinding.bind(includeContent);

      id = R.id.include_time;
      View includeTime = ViewBindings.findChildViewById(rootView, id);
      if (includeTime == null) {
        break missingId;
      }
      // The time part is bound by ImIncludeChatRecordTimeBinding, the same class the other
      // receive-record bindings here use.
      ImIncludeChatRecordTimeBinding binding__includeTime = ImIncludeChatRecordTimeBinding.bind(includeTime);

      id = R.id.v_flicker;
      View vFlicker = ViewBindings.findChildViewById(rootView, id);
      if (vFlicker == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all parts are resolved. A wrong root type
      // throws ClassCastException here.
      return new ImItemReceiveChatRecordCallStatusBinding((ConstraintLayout) rootView,
          binding__includeContent, binding__includeTime, vFlicker);
    }
    // For example, with include_content present but include_time absent, id holds
    // R.id.include_time. The message names that id, and v_flicker is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
