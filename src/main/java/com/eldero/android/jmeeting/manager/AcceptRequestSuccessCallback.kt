/*
 * Holds the accept request's context, user id, media flags and callbacks until the reply arrives,
 * then passes the reply body with them to the manager's parsingAccept, which starts the meeting
 * service or reports failure.
 */
package com.eldero.android.jmeeting.manager

import android.content.Context

internal class AcceptRequestSuccessCallback(
    private val manager: AcceptMeetingManager,
    private val context: Context,
    private val myId: String,
    private val audioOpen: Boolean, private val videoOpen: Boolean, private val acceptSuccess: (() -> Unit)?,
    private val acceptFail: (() -> Unit)?
) : (String) -> Unit {
    override fun invoke(string: String): Unit {
        manager.parsingAccept(context, string, myId, audioOpen = audioOpen, videoOpen = videoOpen, callSuccess = acceptSuccess, callFail = acceptFail)
    }
}
