/*
 * When a MediaPlayer finishes a received voice message, hands that player to
 * ChatMsgActivity.stopReceivedVoice together with the item binding and record captured at
 * construction.
 */
package com.eldero.android.app.jim.im.ui;

import android.media.MediaPlayer;

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord;
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordVoiceBinding;

public final class ReceivedVoiceCompletionListener implements MediaPlayer.OnCompletionListener {
  public final ChatMsgActivity activity;

  public final ImItemReceiveChatRecordVoiceBinding binding;

  public final ChatRecord record;

  /**
   * Takes the binding first and the activity second, the reverse of the field order; the fields
   * are set by name, so the order has no effect.
   */
  public ReceivedVoiceCompletionListener(ImItemReceiveChatRecordVoiceBinding binding,
      ChatMsgActivity activity, ChatRecord record) {
    this.activity = activity;
    this.binding = binding;
    this.record = record;
  }

  @Override
  public final void onCompletion(MediaPlayer player) {
    this.activity.stopReceivedVoice(this.binding, this.record, player);
  }
}
