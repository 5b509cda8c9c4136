/*
 * Routes a long press on a sent chat record by kind: kind 0 passes the ChatRecord in first and the
 * view to the ChatMsgActivity in second and returns its answer. Any other kind runs first as a
 * Kotlin function on the view.
 */
package com.eldero.android.app.jim.im.ui;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord;


public final class SentChatRecordLongClickListener implements View.OnLongClickListener {
  public final int kind;

  public final Object first;

  public final Object second;

  public SentChatRecordLongClickListener(int kind, Object first, Object second) {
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
      case 0:
        return ((ChatMsgActivity) second).sentRecordLongClick((ChatRecord) first, view);
      default:
        ((Function1<View, Unit>) first).invoke(view);
        // Reports the press as consumed whatever the function did, so no click follows the long
        // press.
        return true;
    }
  }
}
