package cn.jzvd;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

// Dispatches a dialog click to the handler selected by type.
public final class JzvdPermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final KeyEvent.Callback target;

    public JzvdPermissionDialogClickListener(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        // Type 0 needs a JzvdStd target and every other type the permission request Activity, or the
        // cast fails at click time.
        switch (type) {
            case 0:
                {
                    // The mobile-data tip's "stop": releases the videos and the floating screen.
                    di.dismiss();
                    Jzvd.releaseAllVideos();
                    ((JzvdStd) target).clearFloatScreen();
                    return;
                }
            default:
                {
                    // The permission-denied dialog's "cancel" (PermissionRequestActivity): closes
                    // the request as cancelled.
                    Activity activity = (Activity) target;
                    di.dismiss();
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                    return;
                }
        }
    }
}
