package com.eldero.android.chat.forwarddetail;

import android.view.View;

/**
 * Click listener for a text span in a detail row. 0 handles it as a URL; any other value handles
 * it as plain text.
 */
public final class TextClickListener implements View.OnClickListener {
    public final int type;

    public final String text;

    /**
     * The text comes first and type second.
     */
    public TextClickListener(String str, int i) {
        this.type = i;
        this.text = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ForwardDetailAdapter.DetailHolder.onUrlClick(view, this.text);
                return;
            default:
                ForwardDetailAdapter.DetailHolder.onTextClick(view, this.text);
                return;
        }
    }
}
