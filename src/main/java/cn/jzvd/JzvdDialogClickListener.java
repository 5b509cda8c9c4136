package cn.jzvd;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

// Dispatches a dialog click to the handler selected by type.
public final class JzvdDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Any value other than 0 takes the default branch, so target must then be an Activity (the
     * VPN permission screen) or the cast throws ClassCastException.
     */
    public final int type;
    public final KeyEvent.Callback target;

    public JzvdDialogClickListener(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        switch (type) {
            case 0:
                {
                    // The mobile-data tip's "continue": plays on (resumes a paused video).
                    JzvdStd jzvd = (JzvdStd) target;
                    di.dismiss();
                    Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
                    if (jzvd.state == Jzvd.STATE_PAUSE) {
                        jzvd.startButton.performClick();
                    } else {
                        jzvd.startVideo();
                    }
                    return;
                }
            default:
                {
                    // The dialog's button index is ignored here and any click finishes the
                    // activity.
                    Activity activity = (Activity) target;
                    activity.finish();
                    return;
                }
        }
    }
}
