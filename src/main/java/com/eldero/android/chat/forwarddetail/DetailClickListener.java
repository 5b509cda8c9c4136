package com.eldero.android.chat.forwarddetail;

import android.view.View;

import com.eldero.android.app.jim.base.data.model.deprecated.conversion.Chat;
import com.eldero.android.jmeeting.widget.dialog.CommonDialog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.dialog.PictureCustomDialog;

/**
 * A single click listener that dispatches on type. target and argument are cast to the types each
 * branch expects, so a wrong pairing throws ClassCastException on click.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final int type;

    public final Object target;
    public final Object argument;

    public DetailClickListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            // 0 is the forwarded-detail item click; 1 and the default belong to other screens.
            case 0:
                ((ForwardDetailAdapter.DetailHolder) this.target).onFileRowClick((Chat) this.argument, view);
                return;
            case 1:
                // The meeting dialog's positive button: its own click tells the builder's
                // listener and closes the dialog.
                ((CommonDialog) this.argument).findViewById(com.eldero.android.jmeeting.R.id.dialog_positive_btn).performClick();
                return;
            default:
                // The picture preview's save dialog: the library saves in its own code; the
                // dialog closes unless the screen is finishing.
                if (!((PictureExternalPreviewActivity) this.target).isFinishing()) {
                    ((PictureCustomDialog) this.argument).dismiss();
                }
                return;
        }
    }
}
