/*
 * Ding feature calls. They create a ding through a suspending call that reports success and fetch
 * the latest unprocessed ding for a user, a call that returns nothing. They also show a ding
 * dialog from a Service and start ding selection in a group.
 */
package com.eldero.android.app.jim.base.spi

import android.app.Service
import android.content.Context
import com.eldero.android.app.jim.base.data.model.im.msg.DingMessage
import com.eldero.android.app.jim.base.data.model.im.ws.WSChatMessage

// 钉一下
// 发送钉一下
// 显示钉一下弹窗
// 长连接收到钉一下显示弹窗
interface DingSpi {

    // 创建钉一下
    suspend fun createDingMessage(dingMessage: DingMessage): Boolean
    // 获取最新一条未处理的钉一下
    suspend fun getLastUnprocessedDing(context: Context, userId: String)

    fun showDingDialog(context: Service, operationType: Int, message: WSChatMessage) // 显示钉一下dialog

    fun startDingSelectorInGroup(activity: Context, chatId: String)

}
