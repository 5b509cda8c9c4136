/*
 * Holds one link text and, on a click, routes to the internal-matter screen with that text as url;
 * no title, msgId or chat type is sent.
 */
package com.eldero.android.chat.forwarddetail;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

public final class StringClickListener implements View.OnClickListener {
    public final String text;

    public StringClickListener(String text) {
        this.text = text;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Opens the record's link in the in-app web page.
        ARouter.getInstance().build("/chat/InternalMatterActivity").withString("url", this.text).navigation();
    }
}
