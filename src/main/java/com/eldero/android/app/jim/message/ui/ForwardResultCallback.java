package com.eldero.android.app.jim.message.ui;

import com.eldero.android.app.jim.base.data.model.contact.SelectForForwardOutput;
import com.eldero.android.app.jim.selector.spi.PersonSelectorService;
import com.eldero.android.chat.contact.detail.ContactDetailActivity;
import com.eldero.android.platform.socketx.OkHttpWebSocket;

import le.f_2;

import wf.l_2;

// Shared callback; kind selects which handler receives the value.
public final class ForwardResultCallback
    implements f_2, androidx.activity.result.ActivityResultCallback {
    public final int kind;
    public final l_2 target;

    public ForwardResultCallback(int kind, l_2 target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind; every instance handles the result as a forward selection.
     */
    @Override
    public void onActivityResult(Object result) {
        PersonSelectorService.dispatchForward(target, (SelectForForwardOutput) result);
    }

    @Override
    public void accept(Object activityResult) {
        // Kinds 0 and 2 have their own handlers; every other kind falls to the default.
        switch (kind) {
            case 0:
                MessageFragment.forwardEventToHandler22(activityResult, target);
                break;
            case 2:
                ContactDetailActivity.forwardRxEvent(activityResult, target);
                break;
            default:
                OkHttpWebSocket.forwardEventToListener(activityResult, target);
                break;
        }
    }
}
