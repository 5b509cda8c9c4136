/*
 * Stateless function object that meeting pages register with the contact selector; it forwards a
 * non-null result to MainActivity's static handler, which decodes it and adds the participants.
 */
package com.eldero.android.app.jim.main.ui

import com.eldero.android.app.jim.base.data.model.contact.SelectIncludeMySelfOutput

/**
 * Passes a selection result from the inviting meeting page on to MainActivity.
 */
internal object MeetingPageIncludeMySelfInvitedListener : (SelectIncludeMySelfOutput?) -> Unit {
    override fun invoke(output: SelectIncludeMySelfOutput?) {
        // Null output is ignored, so only a real result reaches MainActivity.
        if (output != null) {
            MainActivity.selectForIncludeMySelf(output)
        }
    }
}
