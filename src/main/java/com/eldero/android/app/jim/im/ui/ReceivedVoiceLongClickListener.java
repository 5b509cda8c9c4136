package com.eldero.android.app.jim.im.ui;

import android.view.View;

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord;
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordVoiceBinding;
import com.eldero.android.platform.recyclerviewx.BindingAdapter;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.Map;

/**
 * Shared long-click listener for three unrelated handlers. Its three Object slots are cast per
 * kind, so constructor arguments must be given in the order the chosen case casts them.
 */
public final class ReceivedVoiceLongClickListener implements View.OnLongClickListener {
  public final int kind;

  public final Object first;

  public final Object second;

  public final Object third;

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
      // Kind 0 is the received voice item and kind 1 is the generic adapter item long press. Every
      // other value goes to the picture preview adapter, so a new kind added without its own case
      // is routed there.
      case 0:
        return ChatMsgActivity.onReceiveVoiceLongClick((ImItemReceiveChatRecordVoiceBinding) first, (ChatRecord) second, (ChatMsgActivity) third, view);
      case 1:
        return BindingAdapter.BindingViewHolder.onItemLongClick((Map.Entry) first, (BindingAdapter) second, (BindingAdapter.BindingViewHolder) third, view);
      default:
        return PictureExternalPreviewActivity.SimpleFragmentAdapter.d((PictureExternalPreviewActivity.SimpleFragmentAdapter) first, (String) second, (LocalMedia) third, view);
    }
  }
}
