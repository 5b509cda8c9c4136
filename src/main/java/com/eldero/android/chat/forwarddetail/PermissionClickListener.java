package com.eldero.android.chat.forwarddetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.eldero.android.guosuweidev.permissionx.dialog.RationaleDialog;
import com.eldero.android.guosuweidev.permissionx.request.ChainTask;
import com.eldero.android.guosuweidev.permissionx.request.PermissionBuilder;
import com.eldero.android.schedule.adapter.SearchItemAdapter;

/**
 * A click dispatcher shared across screens. type selects the branch and fixes the types that
 * target and argument must have.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final int type;

    public final Object target;
    public final Object argument;

    public PermissionClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Case 0 expects a DetailHolder target and a fastjson JSONObject item.
                ForwardDetailAdapter.DetailHolder.onJsonItemClick((ForwardDetailAdapter.DetailHolder) this.target, (JSONObject) this.argument, view);
                return;
            case 1:
                PermissionBuilder.d((RationaleDialog) this.target, (ChainTask) this.argument, view);
                return;
            default:
                // Any type other than 0 and 1 lands here, so an unknown type becomes a search item
                // click.
                SearchItemAdapter.dispatchClick$lambda$5((SearchItemAdapter) this.target, (RecyclerView.ViewHolder) this.argument, view);
                return;
        }
    }
}
