/*
 * Routes a long press on a received chat record by kind: kind 0 passes the ChatRecord in first and
 * the pressed view to the ChatMsgActivity in second and returns its answer. Every other kind runs
 * first as a Kotlin function on the view and reports the press as handled.
 */
package com.eldero.android.app.jim.im.ui;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord;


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
      case 0:
        return ((ChatMsgActivity) second).receivedRecordLongClick((ChatRecord) first, view);
      case 1:
        ((Function1<View, Unit>) first).invoke(view);
        // Returning true consumes the long press, so the view does not also deliver a click for
        // it.
        return true;
      default:
        ((Function1<View, Unit>) first).invoke(view);
        return true;
    }
  }
}
