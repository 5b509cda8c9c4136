package com.eldero.android.chat.forwarddetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.permissionx.guolindev.dialog.RationaleDialog;
import com.permissionx.guolindev.request.ChainTask;

/**
 * A click dispatcher shared across screens. type selects the branch and fixes the types that
 * target and argument must have.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final int type;

    public final Object target;
    public final Object argument;

    public PermissionClickListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Case 0 expects a DetailHolder target and a fastjson JSONObject item.
                ((ForwardDetailAdapter.DetailHolder) this.target).onUserCardClick((JSONObject) this.argument, view);
                return;
            case 1:
                // The permission rationale dialog's negative button: it closes and the request
                // chain ends.
                ((RationaleDialog) this.target).dismiss();
                ((ChainTask) this.argument).finish();
                return;
            default:
                // Any type other than 0 and 1 lands here, so an unknown type becomes a search item
                // click.
                // A schedule search result: the row's own click hands its item to the adapter's
                // listener.
                ((RecyclerView.ViewHolder) this.argument).itemView.performClick();
                return;
        }
    }
}
