/*
 * Holds typed references to the views of the im_item_send_chat_record_voice row: the voice content
 * include, the time include and vFlicker. Both inflate overloads inflate the layout and delegate
 * to bind, and bind can also be applied to a row view from elsewhere. bind finds include_content,
 * include_time and v_flicker in that order, wraps each include in its own binding class, and
 * throws at the first view that is absent. Because the fields are final and set in the private
 * constructor, each holder belongs to exactly one bound tree.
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

public final class ImItemSendChatRecordVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImIncludeContentSendChatRecordVoiceBinding includeContent;

  @NonNull
  public final ImIncludeChatRecordTimeBinding includeTime;

  @NonNull
  public final View vFlicker;

  private ImItemSendChatRecordVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImIncludeContentSendChatRecordVoiceBinding includeContent,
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
  public static ImItemSendChatRecordVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemSendChatRecordVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters because attachToRoot is false. The row is then
    // added once, and only if attachToParent asks for it.
    View root = inflater.inflate(R.layout.im_item_send_chat_record_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemSendChatRecordVoiceBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here before searching. A break therefore leaves the missing view's
    // id behind; for example, a null include_time leaves R.id.include_time for the message.
    int id;
    missingId: {
      id = R.id.include_content;
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      // The include root is passed to the voice content binding, so includeContent exposes that
      // layout's views in typed form.
      ImIncludeContentSendChatRecordVoiceBinding binding_includeContent = ImIncludeContentSendChatRecordVoiceBinding.bind(includeContent);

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

      // The root has to be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new ImItemSendChatRecordVoiceBinding((ConstraintLayout) rootView, binding_includeContent,
          binding_includeTime, vFlicker);
    }
    // This is reached only through a break. The NullPointerException message carries the resource
    // name of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
