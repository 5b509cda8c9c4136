/*
 * Routes a view click to one of two handlers chosen by type, casting the three stored objects to
 * that handler's parameters. Type 0 calls a detail holder's folder-row handler with a Chat and a
 * string; every other type goes to the captcha dialog builder's click handler.
 */
package com.eldero.android.chat.forwarddetail;

import android.view.View;

import com.eldero.android.app.jim.base.data.model.deprecated.conversion.Chat;
import com.eldero.android.app.jim.utils.CaptchaUtils;
import com.eldero.android.widget.databinding.JmCaptchaDialogBinding;
import com.eldero.android.widget.dialog.JmCaptchaDialog;

public final class CaptchaClickListener implements View.OnClickListener {
    public final int type;

    public final Object target;
    public final Object argument;
    public final Object extra;

    public CaptchaClickListener(Object target, Object argument, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The casts are checked only here, so objects that don't match the type fail with
        // ClassCastException when the click arrives, not at construction.
        switch (this.type) {
            case 0:
                ((ForwardDetailAdapter.DetailHolder) this.target).onFolderRowClick((Chat) this.argument, (String) this.extra, view);
                return;
            default:
                JmCaptchaDialog.Builder.onCaptchaClick((JmCaptchaDialog.Builder) this.target, (CaptchaUtils) this.argument, (JmCaptchaDialogBinding) this.extra, view);
                return;
        }
    }
}
