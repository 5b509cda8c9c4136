package com.eldero.android.app.jim.message.ui;

import com.eldero.android.app.jim.base.data.model.contact.SelectIncludeMySelfOutput;
import com.eldero.android.app.jim.selector.spi.PersonSelectorService;
import com.eldero.android.platform.socketx.utils.FlowableStream;
import com.eldero.android.weex.workbench.WorkBenchModule;

import le.f_2;

import wf.l_2;

// Shared callback; kind selects which handler receives the value.
public final class ContactResultCallback
    implements f_2, androidx.activity.result.ActivityResultCallback {
    public final int kind;
    public final l_2 target;

    public ContactResultCallback(int kind, l_2 target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind; every instance treats the result as an include-myself selection.
     */
    @Override
    public void onActivityResult(Object result) {
        PersonSelectorService.dispatchIncludeMySelf(target, (SelectIncludeMySelfOutput) result);
    }

    @Override
    public void accept(Object activityResult) {
        // Kinds 0 and 2 have their own handlers; every other kind falls to the default.
        switch (kind) {
            case 0:
                MessageFragment.forwardEventToHandler23(activityResult, target);
                break;
            case 2:
                FlowableStream.forwardStreamEvent(activityResult, target);
                break;
            default:
                WorkBenchModule.forwardWorkbenchEvent(activityResult, target);
                break;
        }
    }
}
