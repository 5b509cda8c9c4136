/*
 * Sends a view click to one of two handlers chosen by type. Type 0 passes a Chat to a detail
 * holder's image-row handler, and every other type treats the target and argument as a picture
 * preview activity and its dialog.
 */
package com.eldero.android.chat.forwarddetail;

import android.view.View;

import com.eldero.android.app.jim.base.data.model.deprecated.conversion.Chat;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.dialog.PictureCustomDialog;

public final class PreviewClickListener implements View.OnClickListener {
    public final int type;

    public final Object target;
    public final Object argument;

    public PreviewClickListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any type other than 0 takes the default branch, so the stored objects must then be the
        // preview activity and its dialog, or the casts throw.
        switch (this.type) {
            case 0:
                ((ForwardDetailAdapter.DetailHolder) this.target).onImageRowClick((Chat) this.argument, view);
                return;
            default:
                // The picture preview's save dialog cancelled: it closes unless the screen is
                // finishing.
                if (!((PictureExternalPreviewActivity) this.target).isFinishing()) {
                    ((PictureCustomDialog) this.argument).dismiss();
                }
                return;
        }
    }
}
