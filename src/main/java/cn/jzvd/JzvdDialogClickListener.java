package cn.jzvd;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import de.blinkt.openvpn.api.GrantPermissionsActivity;

// Dispatches a dialog click to the handler selected by type.
public final class JzvdDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Any value other than 0 takes the default branch, so target must then be a
     * GrantPermissionsActivity or the cast throws ClassCastException.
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
                JzvdStd.b((JzvdStd) target, di, i);
                return;
            default:
                {
                    // The dialog's button index is ignored here and any click finishes the
                    // activity.
                    Activity activity = (GrantPermissionsActivity) target;
                    int ignored = GrantPermissionsActivity.a;
                    activity.finish();
                    return;
                }
        }
    }
}
