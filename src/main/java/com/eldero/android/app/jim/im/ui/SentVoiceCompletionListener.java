/*
 * When a MediaPlayer finishes a sent voice message, passes that player to
 * ChatMsgActivity.stopSentVoice with the item binding and record captured when the listener was
 * created.
 */
package com.eldero.android.app.jim.im.ui;

import android.media.MediaPlayer;

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord;
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordVoiceBinding;

public final class SentVoiceCompletionListener implements MediaPlayer.OnCompletionListener {
  public final ChatMsgActivity activity;

  public final ImItemSendChatRecordVoiceBinding binding;

  public final ChatRecord record;

  /**
   * Arguments arrive as binding, activity and record; the fields are assigned by name, so this
   * order does not matter.
   */
  public SentVoiceCompletionListener(ImItemSendChatRecordVoiceBinding binding, ChatMsgActivity activity,
      ChatRecord record) {
    this.activity = activity;
    this.binding = binding;
    this.record = record;
  }

  @Override
  public final void onCompletion(MediaPlayer player) {
    this.activity.stopSentVoice(this.binding, this.record, player);
  }
}
