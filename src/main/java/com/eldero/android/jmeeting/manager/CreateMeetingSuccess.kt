/*
 * Turns a string-response handler into a call to the manager's parsingCreate, passing the reply
 * with the stored context, the audio and video flags, and both callbacks.
 */
package com.eldero.android.jmeeting.manager

import android.content.Context

internal class CreateMeetingSuccess(
    private val manager: AcceptMeetingManager,
    private val context: Context,
    private val audioOpen: Boolean,
    private val videoOpen: Boolean,
    private val createSuccess: () -> Unit,
    private val createFailed: (() -> Unit)?
) : (String) -> Unit {
    override fun invoke(response: String) {
        manager.parsingCreate(context, response, audioOpen, videoOpen, createSuccess, createFailed)
    }
}
