/*
 * Wraps the im_item_receive_chat_record_card layout. inflate builds the tree from that layout, and
 * bind finds two included layouts and a v_flicker view under a ConstraintLayout root. Each
 * included root is handed to its own binding class's bind, so content and time are kept as nested
 * typed bindings. Lookups run content, time, flicker, and stop at the first missing id, which is
 * reported in a NullPointerException.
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

public final class ImItemReceiveChatRecordCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the include_content sub-layout rather than its raw root view.
   */
  @NonNull
  public final ImIncludeContentReceiveChatRecordCardBinding includeContent;

  @NonNull
  public final ImIncludeChatRecordTimeBinding includeTime;

  @NonNull
  public final View vFlicker;

  private ImItemReceiveChatRecordCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImIncludeContentReceiveChatRecordCardBinding includeContent,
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
  public static ImItemReceiveChatRecordCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemReceiveChatRecordCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. The root is attached below, only when attachToParent is
    // true, and parent must then not be null.
    View root = inflater.inflate(R.layout.im_item_receive_chat_record_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemReceiveChatRecordCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.include_content;
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      // The content part is bound before include_time is searched. A failure inside the included
      // layout throws from this call, naming the inner id.
      ImIncludeContentReceiveChatRecordCardBinding binding__includeContent = ImIncludeContentReceiveChatRecordCardBinding.bind(includeContent);

      id = R.id.include_time;
      View includeTime = ViewBindings.findChildViewById(rootView, id);
      if (includeTime == null) {
        break missingId;
      }
      // The time part uses ImIncludeChatRecordTimeBinding, the same class the other receive-record
      // bindings here use.
      ImIncludeChatRecordTimeBinding binding__includeTime = ImIncludeChatRecordTimeBinding.bind(includeTime);

      id = R.id.v_flicker;
      View vFlicker = ViewBindings.findChildViewById(rootView, id);
      if (vFlicker == null) {
        break missingId;
      }

      // The root cast happens last, so a non-ConstraintLayout root fails only after every part has
      // been found.
      return new ImItemReceiveChatRecordCardBinding((ConstraintLayout) rootView, binding__includeContent, binding__includeTime, vFlicker);
    }
    // For example, if content and time both bind but v_flicker is absent, id holds R.id.v_flicker.
    // The message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
