package com.eldero.android.app.jim.im.ui;

import android.view.View;

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord;
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordVoiceBinding;

/**
 * Shared long-click listener whose three captured objects are cast by kind. Unlike the constructor
 * of the two-argument listeners, kind comes last here.
 */
public final class SentVoiceLongClickListener implements View.OnLongClickListener {
  public final int kind;

  public final Object first;

  public final Object second;

  public final Object third;

  public SentVoiceLongClickListener(Object first, Object second, Object third, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final boolean onLongClick(View view) {
    int kind = this.kind;
    Object third = this.third;
    Object second = this.second;
    Object first = this.first;
    // kind selects which handler receives the captured arguments
    switch (kind) {
      // Kind 0 handles a sent voice item. Every other value routes to the picture preview adapter
      // and needs its adapter, String and LocalMedia arguments; a mismatch throws
      // ClassCastException only on the long press.
      case 0:
        return ((ChatMsgActivity) third).sentVoiceRootLongClick((ImItemSendChatRecordVoiceBinding) first, (ChatRecord) second, view);
      default:
        // the picture preview's own long press is private to PictureSelector: the press is not consumed
        return false;
    }
  }
}
