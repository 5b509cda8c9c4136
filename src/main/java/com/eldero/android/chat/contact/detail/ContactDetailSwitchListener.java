/*
 * One checked-change listener whose mode selects its behaviour. In mode 0, it casts the target to
 * ContactDetailActivity and passes the new checked state, with the activity's toid, to its
 * presenter's updateTopMsg. In any other mode, it casts the target to a View and changes the input
 * type of the EditText with the password ID inside it.
 */
package com.eldero.android.chat.contact.detail;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.eldero.android.app.jim.R;

public final class ContactDetailSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    /**
     * Typed as KeyEvent.Callback so that one field can hold either an activity or a view; mode
     * must match the target's real type, or the cast in onCheckedChanged throws
     * ClassCastException.
     */
    public final KeyEvent.Callback target;

    public ContactDetailSwitchListener(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.target = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int mode = this.mode;
        KeyEvent.Callback callback = this.target;
        switch (mode) {
            case 0:
                {
                    // The pin switch of the single chat settings.
                    ContactDetailActivity activity = (ContactDetailActivity) callback;
                    activity.getPresenter().updateTopMsg(activity.getToid(), isChecked);
                }
                return;
            default:
                // Shows the password as plain text when checked, masked otherwise
                View view = (View) callback;
                if (isChecked) {
                    ((EditText) view.findViewById(R.id.password)).setInputType(145);
                    return;
                } else {
                    ((EditText) view.findViewById(R.id.password)).setInputType(129);
                    return;
                }
        }
    }
}
