/*
 * Provides typed access to the im_item_send_chat_record_video row: its video content include, its
 * time include and vFlicker. Callers use either inflate overload, which inflates the layout and
 * hands the root to bind, or call bind directly on a row that is already inflated. bind looks up
 * the three views in order and exits early at the first one it cannot find, so the holder is built
 * only when all three are present. The final fields hold the views of the tree that was bound and
 * are never reassigned.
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

public final class ImItemSendChatRecordVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImIncludeContentSendChatRecordVideoBinding includeContent;

  @NonNull
  public final ImIncludeChatRecordTimeBinding includeTime;

  @NonNull
  public final View vFlicker;

  private ImItemSendChatRecordVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImIncludeContentSendChatRecordVideoBinding includeContent,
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
  public static ImItemSendChatRecordVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemSendChatRecordVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is left false so that the parent only provides layout parameters. Attachment
    // happens separately when attachToParent is true, which keeps a single add.
    View root = inflater.inflate(R.layout.im_item_send_chat_record_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemSendChatRecordVideoBinding bind(@NonNull View rootView) {
    // id always records the view currently being searched for. After a break it therefore
    // identifies the missing view; for example, if include_content is missing, the lookups for
    // time and flicker never run and the message names include_content.
    int id;
    missingId: {
      id = R.id.include_content;
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      // Binding the include's root through its own class gives typed access to the video content
      // views nested inside it.
      ImIncludeContentSendChatRecordVideoBinding binding_includeContent = ImIncludeContentSendChatRecordVideoBinding.bind(includeContent);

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

      // The root must be a ConstraintLayout for this cast; a different root type throws
      // ClassCastException instead of returning a holder.
      return new ImItemSendChatRecordVideoBinding((ConstraintLayout) rootView, binding_includeContent,
          binding_includeTime, vFlicker);
    }
    // This runs only when a lookup came back null. The stored id is converted to a resource name
    // and put into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
