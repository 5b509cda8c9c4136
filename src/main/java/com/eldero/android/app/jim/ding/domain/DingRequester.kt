/*
 * Handles ding intents by marking a ding message read through the IM service, or by asking the
 * repository to ignore it. Each handled intent is sent back as a copy of itself with result set to
 * the outcome. Both services are looked up lazily on first use. The lifecycle callbacks do
 * nothing.
 */
package com.eldero.android.app.jim.ding.domain

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.ding.data.repo.DingRepository
import com.eldero.android.app.router.impl.service.service

class DingRequester():GNetMVIDispatcher<DingIntent>() {

    private val imService by lazy { service<IMSpi>() }
    private val userService by lazy { service<UserSpi>() }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    /**
     * A missing service or user gives false, and a missing access token falls back to an empty
     * token.
     */
    override suspend fun onHandle(event: DingIntent) {
        if (event is DingIntent.ReadDing){
            //已读消息
            when(event.dingMessage.chatType){
                ChatType.SINGLE -> {
                    // In a single chat the peer is the sender, and both the start and end time are
                    // the message's createTime, so the range is narrowed to this one instant and
                    // message id.
                    val result = imService?.readSingleChatRecord(
                        userService?.queryCurrentUserInfo()?.accessToken ?: "",
                        event.dingMessage.from,
                        event.dingMessage.createTime,
                        event.dingMessage.createTime,
                        arrayOf(event.dingMessage.id)
                    ) ?: false
                    sendResult(event.copy(result = result))
                }
                ChatType.GROUP -> {
                    // Group chats are read the same way, keyed by groupId instead of the sender.
                    val result = imService?.readGroupChatRecord(
                        userService?.queryCurrentUserInfo()?.accessToken ?: "",
                        event.dingMessage.groupId,
                        event.dingMessage.createTime,
                        event.dingMessage.createTime,
                        arrayOf(event.dingMessage.id)
                    ) ?: false
                    sendResult(event.copy(result = result))
                }
                else ->{
                    // Any other chat type is not read and reports false.
                    sendResult(event.copy(result = false))
                }
            }
        }
        if (event is DingIntent.IgnoreDing){
            //忽略消息
            val userInfo = userService?.queryCurrentUserInfo()
            // With no current user info, no request is made and false is returned.
            if (userInfo != null){
                val groupId = event.dingMessage.groupId
                // An empty groupId marks a one-to-one ding, so the current user's own id is sent
                // as the receiver. For example, groupId "g1" sends "g1".
                val receiver = if ("".equals(groupId)){
                    userInfo.userId
                }else groupId
                val response = DingRepository.requestIgnoreDing(userInfo.accessToken,receiver)
                sendResult(event.copy(result = response))
            }else sendResult(event.copy(result = false))
        }
    }

}
