package com.eldero.android.app.jim.message.ui;

import com.eldero.android.app.jim.base.data.model.contact.SelectFromGroupOutput;
import com.eldero.android.app.jim.base.data.model.contact.SelectIncludeMySelfOutput;
import com.eldero.android.app.jim.selector.spi.PersonSelectorService;
import com.eldero.android.chat.ui.worknotice.WorkNoticeActivity;
import com.eldero.android.platform.socketx.OkHttpWebSocket;

import le.f_2;

import wf.l_2;

// Shared callback; kind selects which handler receives the value.
public final class SelectionResultCallback
    implements f_2, androidx.activity.result.ActivityResultCallback {
    public final int kind;
    public final l_2 target;

    public SelectionResultCallback(int kind, l_2 target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 1 handles a pick from a group; every other kind, not just 0, is treated as the group
     * creation result.
     */
    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            default:
                // The cast fails with ClassCastException if the result is not of the type this
                // kind expects.
                PersonSelectorService.dispatchGroupCreationSecond(
                    target,
                    (SelectIncludeMySelfOutput) result
                );
                break;
            case 1:
                PersonSelectorService.dispatchFromGroupSecond(
                    target,
                    (SelectFromGroupOutput) result
                );
                break;
        }
    }

    @Override
    public void accept(Object activityResult) {
        // Kinds 0 and 3 have their own handlers; every other kind falls to the default.
        switch (kind) {
            case 0:
                MessageFragment.forwardEventToHandler21(activityResult, target);
                break;
            case 3:
                WorkNoticeActivity.onRxEvent(activityResult, target);
                break;
            default:
                OkHttpWebSocket.forwardEvent(activityResult, target);
                break;
        }
    }
}
