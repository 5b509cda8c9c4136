/*
 * Click handler that clears the camera flag in the fragment's view state, then enters the meeting.
 */
package com.eldero.android.app.jim.message.ui

import android.view.View

/**
 * 关闭摄像头后进入会议
 */
internal class MessageFragmentOnReceiveEvent3121(private val fragment: MessageFragment) :
    (View) -> Unit {
    override fun invoke(it: View) {
        fragment.viewStates.openCamera = false
        fragment.inMeeting()
    }

}
