/*
 * Declares operations the meeting module hands outward: inviting members, reconnecting, and
 * opening live, playback and chat screens.
 */
package com.eldero.android.jmeeting.listener

import com.eldero.android.jmeeting.bean.MemberBean

interface OperateCallback {

    fun onInviteUser(meetingId:String?,members:List<MemberBean>)

    fun registerUserInvitedListener(multipartyFragement: Any)

    fun reconnectJms()

    fun openLiving()

    fun openRecordingPlayback(recordId: String)


    fun openChat(chatId: String, name: String, type: String)

}
