package com.eldero.android.app.jim.im.ui.widget;

import android.app.Activity;
import android.content.Context;

import com.eldero.android.app.jim.base.data.model.db.user.GroupNameAndIcon;
import com.eldero.android.app.jim.main.ui.weexdebug.AttachSideOnClick;
import com.eldero.android.chat.photo.PhotoViewActivity;

import functions.Function1;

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
        // Context and argument are cast per type, so a wrong pairing throws ClassCastException.
        switch (type) {
            default:
                return PhotoViewActivity.onGroupIconResolved((PhotoViewActivity) context, (GroupNameAndIcon) o);
            case 1:
                return AttachSideOnClick.onCameraPermissionResult(context, (Boolean) o);
            case 0:
                return RecorderButton.postPermissionResult((Activity) context, (Boolean) o);
        }
    }
}
