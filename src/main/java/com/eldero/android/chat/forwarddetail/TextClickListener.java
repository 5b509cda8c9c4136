/*
 * Acts on a stored link text in one of two ways chosen by type. Type 0 opens the text in the
 * internal-matter screen, and any other type copies it to the clipboard and shows a short toast.
 */
package com.eldero.android.chat.forwarddetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.platform.tiptools.toast.ToastKt;

public final class TextClickListener implements View.OnClickListener {
    public final int type;

    public final String text;

    /**
     * Here the text comes before the type, the reverse of the field order.
     */
    public TextClickListener(String text, int type) {
        this.type = type;
        this.text = text;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Opens the link card's address in the in-app web page.
                ARouter.getInstance().build("/chat/InternalMatterActivity").withString("url", this.text).navigation();
                return;
            default:
                // Copies the link card's address.
                ((ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("Label", this.text));
                ToastKt.toast("复制成功", android.widget.Toast.LENGTH_SHORT);
                return;
        }
    }
}
