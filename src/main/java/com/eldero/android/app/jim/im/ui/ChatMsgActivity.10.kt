package com.eldero.android.app.jim.im.ui

import android.content.Context
import android.content.Intent
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.im.databinding.ImActivityChatMsgBinding
import com.eldero.android.app.jim.im.domain.ChatMsgIntent
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.network.exception.ServerResponseException
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.serializer.intent.clearTop
import com.eldero.android.platform.serializer.intent.newTask
import com.eldero.android.platform.serializer.intent.withArguments

class ChatMsgActivity : BaseJIMActivity<ChatMsgStateHolder, ImActivityChatMsgBinding>() {




    override fun onTransmit() {
        when (chatType) {
            ChatType.SINGLE -> {
                if (partnerId != null){
                    // A single chat with no partnerId loads nothing.
                    requester.transmit(ChatMsgIntent.LoadDataForSingleChat(partnerId!!))
                }
            }
            ChatType.GROUP -> {
                if(groupId != null){
                    requester.transmit(
                        requester.netLifeScope().finally { t ->
                            if(t is ServerResponseException && t.message?.contains("群聊不存在") == true){
                                onGroupNotExist()
                            }
                        },
                        ChatMsgIntent.LoadDataForGroupChat(groupId!!)
                    )
                }
            }
            else -> {}
        }

        // This is set even when no load was dispatched, for example with a null id or another chat
        // type.
        isInit = true
    }


    private var isInit = false





    private fun updateTopToolbar(group: Group) {
        binding.includeTopToolbar.includeTopChatInfo.apply {
            // 设置标题
            tvTitle.text = group.groupName
            // 隐藏原有的信息文本
            tvInfo.gone()
            ivSpecialAttention.gone()
        }
        // 获取置顶公告
        requester.transmit(
            netLifeScope().catch {
                // If the top bulletins fail to load, the banner is hidden and the toolbar divider
                // is shown in its place.
                binding.bulletinTopBanner.gone()
                binding.includeTopToolbar.vLine.visible()
            },
            ChatMsgIntent.GetTopBulletins(groupId!!)
        )
    }


    companion object {
        /**
         * timePoint defaults to the moment start is called.
         */
        fun start(
            title: String,
            context: Context,
            chatType: ChatType,
            partnerId: String? = null,
            groupId: String? = null,
            timePoint: Long = System.currentTimeMillis(),
            msgId: String? = null
        ) {
            context.startActivity(Intent(context, ChatMsgActivity::class.java).apply {
                withArguments(
                    "defaultTitle" to title,
                    "chatType" to chatType,
                    "partnerId" to partnerId,
                    "groupId" to groupId,
                    "timePoint" to timePoint,
                    "msgId" to msgId
                )
                // With no msgId, an existing instance is brought back with clearTop; with a msgId,
                // the screen starts under newTask instead.
                if(msgId.isNullOrEmpty()){
                    clearTop()
                }else{
                    newTask()
                }
            })
        }

    }
}
