/*
 * Click listener that sends a click to one of two handlers chosen by kind, holding the owner, the
 * payload and the target view or dialog that the handler needs.
 */
package com.eldero.android.chat.internalmatter;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.eldero.android.schedule.presenter.ResponseRequest;
import com.eldero.android.schedule.widget.ScheduleNoticeDialog;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object data;
    public final KeyEvent.Callback target;

    public DispatchClickListener(Object owner, Object data,
                                 KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.target = target;
    }

    @Override
    public final void onClick(View p1) {
        int kind = this.kind;
        KeyEvent.Callback target = this.target;
        Object data = this.data;
        Object owner = this.owner;
        // kind 0 opens the popover on an InternalMatterActivity with a JSONArray and an ImageView;
        // any other value goes to ScheduleNoticeDialog.Builder.respondAccept with the clicked
        // view. The casts throw ClassCastException if owner, data or target do not match the kind.
        switch (kind) {
            case 0:
                ((InternalMatterActivity) owner).showPopoverOptions((JSONArray) data, (ImageView) target);
                break;
            default:
                ScheduleNoticeDialog.Builder
                    .respondAccept((ScheduleNoticeDialog.Builder) owner, 
                        (ResponseRequest) data, 
                        (ScheduleNoticeDialog) target, p1);
                break;
        }
    }
}
