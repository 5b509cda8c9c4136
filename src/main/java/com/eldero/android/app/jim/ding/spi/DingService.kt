/*
 * Implements DingSpi and registers it through ServiceAnno. createDingMessage posts a ding through
 * DingRepository with the current user's access token. The other entry points open DingActivity in
 * a new task and pass a WSChatMessage under the "ding_message" extra. That message is either
 * rebuilt from the last unprocessed ding the repository returns or is one handed in by a Service.
 */
package com.eldero.android.app.jim.ding.spi

import android.app.Service
import android.content.Context
import android.content.Intent
import com.eldero.android.app.jim.base.data.model.im.msg.DingMessage
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.app.jim.base.data.model.im.ws.WSChatMessage
import com.eldero.android.app.jim.base.spi.DingSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.ding.data.repo.DingRepository
import com.eldero.android.app.jim.ding.ui.DingActivity
import com.eldero.android.app.jim.ding.ui.DingSelectorInGroup
import com.eldero.android.app.router.api.anno.ServiceAnno
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.network.utils.scope
import com.eldero.android.platform.network.utils.withIO

@ServiceAnno(DingSpi::class)
class DingService : DingSpi {
    private val userService: UserSpi?  by lazy { service(UserSpi::class) }

    /**
     * The call returns false when there is no user service or current user. Otherwise it returns
     * true only when the repository answer equals true, so a null answer counts as failure.
     */
    override suspend fun createDingMessage(dingMessage: DingMessage): Boolean = withIO {
        val user = userService?.queryCurrentUserInfo() ?: return@withIO false
        DingRepository.requestCreateDing(
            user.accessToken,
            dingMessage
        ) == true
    }

    override suspend fun getLastUnprocessedDing(context: Context, accessToken: String) {
        // This call is not wrapped in withIO, so it runs on the caller's coroutine context.
        val response = DingRepository.requestLastUnprocessedDing(accessToken)
        // Only isWithdraw == 0 goes on to open the activity; any other value returns without doing
        // anything.
        if (response.isWithdraw != 0) {// 未撤回状态才能打开钉对话框
            return
        }

        // Missing extras fall back to ding -1, createTime 0 and empty id and name lists, so
        // NormalMsgExtra never receives null fields.
        val dingMessage = WSChatMessage(
            id = response.id,
            chatType = response.chatType,
            content = response.messageContent,
            createTime = response.createTime,
            extras = NormalMsgExtra(
                ding = response.extras?.ding ?: -1,
                joinUserIds = response.extras?.joinUserIds ?: emptyList(),
                createTime = response.extras?.createTime ?: 0,
                userNames = response.extras?.userNames ?: emptyList()
            ),
            from = response.fromId,
            msgType = response.msgType,
            to = response.toId,
            groupId = response.groupId
        )


        val activityIntent =
            Intent(context, DingActivity::class.java).apply {
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-Activity context such as a Service or the application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("ding_message", dingMessage)
            }
        context.startActivity(activityIntent)
    }

    override fun showDingDialog(service: Service, pos: Int, dingMessage: WSChatMessage) {
        // The body runs in a launched coroutine, so showDingDialog returns before the user lookup
        // finishes.
        scope {
            val userInfo = userService?.queryCurrentUserInfo() ?: return@scope
            // A ding sent by the current user is not shown back to its sender.
            if (userInfo.userId == dingMessage.from) return@scope
            val activityIntent =
                Intent(service, DingActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("ding_message", dingMessage)
                }
            service.startActivity(activityIntent)
        }
    }

    override fun startDingSelectorInGroup(context: Context, groupId: String) {
        DingSelectorInGroup.start(context,groupId)
    }
}
