/*
 * Stateless function object that meeting pages register with the group selector; it forwards a
 * non-null result to MainActivity's static handler, which decodes it and adds the participants.
 */
package com.eldero.android.app.jim.main.ui

import com.eldero.android.app.jim.base.data.model.contact.SelectFromGroupOutput

/**
 * Passes a group selection result from the inviting meeting page on to MainActivity.
 */
internal object MeetingPageSelectFromGroupInvitedListener : (SelectFromGroupOutput?) -> Unit {
    override fun invoke(output: SelectFromGroupOutput?) {
        // Null output is ignored, so only a real result reaches MainActivity.
        if (output != null) {
            MainActivity.selectFromGroup(output)
        }
    }
}
