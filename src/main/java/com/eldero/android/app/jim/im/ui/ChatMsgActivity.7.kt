package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.data.model.event.NeedReInit
import com.eldero.android.app.jim.base.data.model.event.group.GroupNotExist
import com.eldero.android.app.jim.base.data.model.event.group.QuitGroup
import com.eldero.android.app.jim.base.data.model.event.im.chat.ClearChatRecord
import com.eldero.android.app.jim.base.data.model.event.im.chat.ScreenSecurityChange
import com.eldero.android.app.jim.base.data.model.event.im.chat.SelectedAtMembers
import com.eldero.android.app.jim.base.data.model.event.im.chat.SelectedDingMembers
import com.eldero.android.app.jim.im.databinding.ImActivityChatMsgBinding
import com.eldero.android.app.jim.im.domain.ChatMsgIntent
import com.eldero.android.platform.eventbus.receiveEventLive
import com.eldero.android.platform.network.utils.netLifeScope

class ChatMsgActivity : BaseJIMActivity<ChatMsgStateHolder, ImActivityChatMsgBinding>() {
    private var isInit: Boolean = false

    /**
     * 接收事件
     */
    private fun onReceiveEvent() {
        receiveEventLive<SelectedAtMembers> {
            binding.includeBottomToolbar.kbxvChatMsg.run {
                // The key code is deleted before the selected members are inserted; for two
                // members, both are added in one call after a single deletion.
                deleteKeyCode()
                addAtMembers(it.members)
            }
        }
        // The pending record is sent at most once: chatRecordForDing is cleared after every
        // selection, so a later selection without a new record sends nothing.
        receiveEventLive<SelectedDingMembers> {
            val ids = it.members.map { pair -> pair.first }
            val names = it.members.map { pair -> pair.second }
            with(viewStates){
                chatRecordForDing?.let { record ->
                    requester.transmit(netLifeScope().catch { }, ChatMsgIntent.CreateDingMessage(record, chatType!!,partnerId,groupId,ids,names))
                }
                chatRecordForDing = null
            }
        }
        // Re-init runs only once per initialised state: isInit is cleared before the cache is
        // dropped and onTransmit() is called again, so a repeated NeedReInit does nothing until
        // isInit is set true again.
        receiveEventLive<NeedReInit> {
            if (isInit) {
                isInit = false
                viewStates.run {
                    clearCache()
                    this@ChatMsgActivity.onTransmit()
                }
            }
        }
        receiveEventLive<GroupNotExist> {
            if (groupId == it.groupId) {
                onGroupNotExist()
            }
        }
        // Only a quit from the group open here acts; its stored messages are deleted by iid before
        // the screen is left.
        receiveEventLive<QuitGroup> {
            if (groupId == it.groupId) {
                groupId?.let { iid ->
                    viewStates.messageService?.deleteChatMessageByIid(iid)
                }
                onBackPressedDispatcher.onBackPressed()
            }
        }
        receiveEventLive<ScreenSecurityChange> {
            setScreenShotPermission(it.screenShootType)
        }
        receiveEventLive<ClearChatRecord> {
            // One check covers both chat types, since the event's iid is compared to both groupId
            // and partnerId.
            if (it.iid == groupId || it.iid == partnerId) {
                viewStates.run {
                    clearCache()
                    messageService?.clearChatRecord(it.iid)
                }
            }
        }
    }

}
