package cn.jzvd;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.eldero.android.app.jim.permission.ui.PermissionRequestActivity;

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
        // Type 0 needs a JzvdStd target and every other type a PermissionRequestActivity, or the
        // cast fails at click time.
        switch (type) {
            case 0:
                JzvdStd.c((JzvdStd) target, di, i);
                return;
            default:
                PermissionRequestActivity.onDialogClick((PermissionRequestActivity) target, di, i);
                return;
        }
    }
}
