/*
 * Declares the events a meeting service reports to its listener, covering connection state,
 * participant changes, tips, timeouts and call answers.
 */
package com.eldero.android.jmeeting.listener

import com.eldero.android.jmeeting.adapter.ParticipantItem
import io.livekit.android.room.participant.RemoteParticipant

interface IServiceCallback {


    fun close()

    fun reconnecting()

    fun reconnected()

    fun invite()

    fun showTips(title: String,text: String)

    fun hideTips(title: String)

    fun participantLeave(participantLeave: RemoteParticipant)

    fun disconnected()

    fun callTimeout()

    fun answerTelephone(answer: Boolean)

    fun participantChange()

    /**
     * isShow chooses whether to show or hide the screen-share tip for this participant.
     */
    fun showOrHideShareSceenTips(isShow: Boolean, participantItem: ParticipantItem)

    fun leave()


}
