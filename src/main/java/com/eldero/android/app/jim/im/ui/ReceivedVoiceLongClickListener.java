/*
 * Routes a long press by kind, and kind decides what each Object slot must hold. Kind 0 expects a
 * voice item binding in first, its ChatRecord in second and the ChatMsgActivity in third, and
 * returns the activity's answer. Kind 1 expects a BindingAdapter in second and its view holder in
 * third, and returns the adapter's dispatch result.
 */
package com.eldero.android.app.jim.im.ui;

import android.view.View;

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord;
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordVoiceBinding;
import com.eldero.android.platform.recyclerviewx.BindingAdapter;


public final class ReceivedVoiceLongClickListener implements View.OnLongClickListener {
  public final int kind;

  public final Object first;

  public final Object second;

  public final Object third;

  /**
   * Takes kind as the last argument, unlike the chat record listeners; slots a kind does not read
   * may hold anything, but the slots it does read must match the casts in onLongClick.
   */
  public ReceivedVoiceLongClickListener(Object first, Object second, Object third,
      int kind) {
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
      case 0:
        return ((ChatMsgActivity) third).receivedVoiceRootLongClick((ImItemReceiveChatRecordVoiceBinding) first, (ChatRecord) second, view);
      case 1:
        return ((BindingAdapter) second).dispatchLongClick((BindingAdapter.BindingViewHolder) third, view);
      default:
        // the picture preview's own long press is private to PictureSelector: the press is not consumed
        return false;
    }
  }
}
