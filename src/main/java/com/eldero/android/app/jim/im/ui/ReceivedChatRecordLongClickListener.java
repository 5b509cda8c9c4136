package com.eldero.android.app.jim.im.ui;

import android.view.View;

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord;
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordImageBinding;
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordTextBinding;
import com.eldero.android.app.jim.im.ui.chat.ReceivedChatRecordKt;

import callback.ItemLongClickAction;

/**
 * Shared long-click listener with three handlers chosen by kind. The types of first and second
 * must match the kind, because they are only checked by the casts at long-press time.
 */
public final class ReceivedChatRecordLongClickListener implements View.OnLongClickListener {
  public final int kind;

  public final Object first;

  public final Object second;

  public ReceivedChatRecordLongClickListener(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final boolean onLongClick(View view) {
    int kind = this.kind;
    Object second = this.second;
    Object first = this.first;
    // kind selects which handler receives the captured arguments
    switch (kind) {
      // Kind 0 takes a ChatRecord and a ChatMsgActivity, and kind 1 takes a text-item binding.
      // Every other value falls to the image-item handler.
      case 0:
        return ChatMsgActivity.onRecordViewClick((ChatRecord) first, (ChatMsgActivity) second, view);
      case 1:
        return ReceivedChatRecordKt.onReplyImageLongClick((ItemLongClickAction) first, (ImItemReceiveChatRecordTextBinding) second, view);
      default:
        return ReceivedChatRecordKt.onImageLongClick((ItemLongClickAction) first, (ImItemReceiveChatRecordImageBinding) second, view);
    }
  }
}
