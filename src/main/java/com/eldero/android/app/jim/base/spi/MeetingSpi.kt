package com.eldero.android.app.jim.base.spi

import android.content.Context
import com.eldero.android.app.jim.base.data.model.im.ws.JMeetingWSN
import com.eldero.android.jmeeting.bean.LiveInfoBean

// 视频会议
// on_going 处理WS消息
// on_going 处理MQTT消息
interface MeetingSpi {

    fun dismissMeetingNoticeDialog()

    /**
     * 视频通话
     *
     * @param bean 消息内容体
     * @param nameId[0]:companyid;[1]:callid ;[2]:callname;
     */
    fun onGoingCall(context: Context, bean: LiveInfoBean, nameId: String, isVideoCall: Boolean = true)

    /**
     * Handles meeting messages received over the websocket.
     */
    fun onJMeetingMessage(message: JMeetingWSN)

}
