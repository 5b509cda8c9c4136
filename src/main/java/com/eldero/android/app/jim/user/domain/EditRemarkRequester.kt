/*
 * Handles remark-change intents. It reads the current user's access token and asks UserRepository
 * to change the remark remotely. On success it writes the new remark to the local user record and
 * to the chat message found for that user id. Each path ends by sending the intent back through
 * sendResult with result filled in, and the lifecycle hooks do nothing.
 */
package com.eldero.android.app.jim.user.domain

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.MessageSpi
import com.eldero.android.app.jim.user.data.repo.UserRepository
import com.eldero.android.app.router.impl.service.service

/**
 * 修改备注
 */
class EditRemarkRequester : GNetMVIDispatcher<EditRemarkIntent>() {

    /**
     * 消息服务需要本地数据修改备注和上面修改备注同步操作
     */
    private val messageService by lazy { service(MessageSpi::class) }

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

    override suspend fun onHandle(event: EditRemarkIntent) {
        when (event) {
            is EditRemarkIntent.RequestModifyRemark -> {
                val currentUserInfo = UserRepository.queryCurrentUserInfo()

                val accessToken = currentUserInfo?.accessToken
                // A null or empty token ends handling with result false and no remote call.
                if (accessToken.isNullOrEmpty()) {
                    // 数据为空就不请求
                    sendResult(event.copy(result = false))
                    return
                }

                val userId = event.userId
                // 修改备注
                val modifyRemarkSuccess = UserRepository.requestModifyRemark(accessToken, userId, event.remark)
                // Local data changes only after the remote change succeeds, so a failure leaves
                // stored remarks as they were.
                if (modifyRemarkSuccess) {
                    // 更新本地用户备注
                    UserRepository.updateRemark(userId, event.remark)

                    // 消息服务
                    val chatMessage = messageService?.queryChatMessageByIid(userId)
                    if(chatMessage != null){
                        messageService?.updateChatMessage(chatMessage.copy(remark = event.remark))
                    }
                }

                // The result intent carries the same userId and remark alongside the success flag.
                sendResult(event.copy(result = modifyRemarkSuccess))
            }
        }
    }
}
