/*
 * Routes a view click to one of two static handlers chosen by an integer type, so one listener
 * class serves both the reminder dialog's buttons and the captcha dialog. The three Object slots
 * and the dialog are cast according to that type, so the caller must pass matching objects.
 */
package com.eldero.android.jms.hanwebapp;

import android.app.Dialog;
import android.view.View;

import com.eldero.android.app.jim.utils.CaptchaUtils;
import com.eldero.android.jms.push.bean.RemindMessageBean;
import com.eldero.android.widget.databinding.JmCaptchaDialogBinding;
import com.eldero.android.widget.dialog.JmCaptchaDialog;

public final class ButtonClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Dialog dialog;

    public ButtonClickListener(Object first, Object second, Object third, Dialog dialog, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 goes to the reminder handler. Every other value falls to the captcha handler, so
        // a mismatched argument surfaces as a ClassCastException only when the view is clicked.
        switch (type) {
            case 0:
                MandatoryReminderDialog.Builder.onButtonClick((MandatoryReminderDialog.Builder) first, (RemindMessageBean) second, (RemindMessageBean.ButtonBean) third, (MandatoryReminderDialog) dialog, view);
                return;
            default:
                JmCaptchaDialog.Builder.onCaptchaClick((JmCaptchaDialog.Builder) first, (JmCaptchaDialogBinding) second, (CaptchaUtils) third, (JmCaptchaDialog) dialog, view);
        }
    }
}
