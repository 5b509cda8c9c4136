/*
 * A Kotlin Function1 whose behaviour is picked by a type code, with the stored context cast to the
 * activity each branch needs. Type 0 passes a Boolean result on to the recorder through
 * SwitchingRunnable. Type 1 opens the QR CaptureActivity only when the Boolean is true. Any other
 * code opens a group chat from a PhotoViewActivity, using the group name from the argument. Every
 * branch returns Unit.INSTANCE.
 */
package com.eldero.android.app.jim.im.ui.widget;

import android.app.Activity;
import android.content.Context;

import com.eldero.android.app.jim.base.data.model.db.user.GroupNameAndIcon;
import android.content.Intent;
import com.eldero.android.app.jim.base.data.model.im.ChatType;
import com.eldero.android.app.jim.base.spi.IMSpi;
import com.eldero.android.app.router.impl.service.ServiceManager;
import com.eldero.android.app.jim.qrcode.ui.scan.CaptureActivity;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import com.eldero.android.chat.photo.PhotoViewActivity;

import kotlin.jvm.functions.Function1;

// Passes the argument, with the stored context, to the handler selected by type.
public final class SwitchingFunction implements Function1 {
    public final int type;
    public final Context context;

    public SwitchingFunction(final Context context, final int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final Object invoke(final Object o) {
        final int type = this.type;
        final Context context = this.context;
        switch (type) {
            default:
                PhotoViewActivity photo = (PhotoViewActivity) context;
                // Fetches the IMSpi implementation from ServiceManager by Kotlin class with an
                // empty name; if it comes back null, no chat is opened.
                IMSpi imService = ServiceManager.INSTANCE.get(JvmClassMappingKt.getKotlinClass(IMSpi.class), "");
                if (imService != null) {
                    imService.jumpToChatActivity(((GroupNameAndIcon) o).getGroupName(), photo, ChatType.GROUP, null,
                            photo.groupId, photo.createTime, photo.msgId);
                }
                return Unit.INSTANCE;
            case 1:
                // On false nothing starts. Request code 9 marks the scan result when it comes back
                // to the activity's onActivityResult.
                if ((Boolean) o) {
                    ((Activity) context).startActivityForResult(new Intent(context, CaptureActivity.class), 9);
                }
                return Unit.INSTANCE;
            // runOnUiThread runs the recorder callback at once if already on the UI thread and
            // otherwise queues it there.
            case 0:
                ((Activity) context).runOnUiThread(new SwitchingRunnable(0, (Boolean) o));
                return Unit.INSTANCE;
        }
    }
}
