package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.app.jim.base.data.model.im.ws.CollapseMessageWSN
import com.eldero.android.app.jim.base.data.model.im.ws.WSChatMessage
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.scopeNetLife
import kotlinx.coroutines.flow.MutableStateFlow

class ChatMsgStateHolder(

) : StateHolder() {
    private var chatType: ChatType? = null
    private var groupId: String? = null
    private var partnerId: String? = null
    private var userInfo: CurrentUser? = null
    private val _chatRecords = MutableStateFlow<List<ChatRecord>?>(null)

    /**
     * 保存接收到的聊天消息
     */
    private fun onReceiveChatMessage(chatMessage: WSChatMessage) {
        val fromUserId = chatMessage.from
        val toUserId = chatMessage.to
        scopeNetLife {
            val userService = getUserService()
            // Without a current user nothing can be matched or converted, so the message is
            // skipped.
            val currentUser = userService?.queryCurrentUserInfo() ?: return@scopeNetLife
            setUserInfo(currentUser)
            when (chatMessage.chatType) {
                ChatType.SINGLE -> {
                    // A single chat message is kept only when it travels between the current user
                    // and partnerId, in either direction; messages from other conversations are
                    // ignored.
                    if (fromUserId == partnerId && toUserId == currentUser.userId || fromUserId == currentUser.userId && toUserId == partnerId) {
                        val record = chatMessage.toChatRecord(currentUser)
                        onReceiveChatMessage(record, record.msgId)
                    }
                }
                ChatType.GROUP -> {
                    // Group messages for any group other than the open one are dropped, so groupId
                    // is non-null past this check when the message's groupId is non-null.
                    if (groupId != chatMessage.groupId) {
                        return@scopeNetLife
                    }
                    // A speaking ban changes group state for non-owners, so the group info is
                    // fetched again before the message is stored.
                    if (chatMessage.msgType == MsgType.GROUP_FORBIDDEN_SPEAK && !isOwner()) {
                        getGroupService()?.getGroupInfo(groupId!!)
                    }
                    val record = chatMessage.toChatRecord(currentUser)
                    onReceiveChatMessage(record, record.msgId)
                }
                else -> {}
            }
        }.`catch` { LogDog.e(it) }
    }
    private fun onReceiveCollapseMessage(collapseMessageWSN: CollapseMessageWSN){
        if (collapseMessageWSN.groupId!=groupId){
            return
        }
        scopeNetLife {
            // Nickname lookup failures are logged and treated as no map, so collapse items still
            // get built with an empty fallback nickname.
            val groupNickNameMap = try {
                val accessToken = getUserInfo()?.accessToken
                val groupService = getGroupService()
                if (accessToken == null || groupService == null){
                    null
                }else{
                    groupService.getGroupNicknameList(groupId = collapseMessageWSN.groupId,accessToken=accessToken)
                }
            }catch (e : Exception){
                LogDog.e(e)
                null
            }
            val collapseData = collapseMessageWSN.toCollapseData()
            val newMap = mutableMapOf<String,NormalMsgExtra.CollapseData.CollapseItem>()
            collapseMessageWSN.collapseItems?.forEach { (key, value) ->
                val userAndIcon = getUserService()?.getUserRemarkAndIcon(key)
                if (userAndIcon!=null){
                    newMap[key] = value.copy(
                        userId = key,
                        nickName = userAndIcon.remark.ifEmpty {groupNickNameMap?.get(key) ?: ""},
                        realName = userAndIcon.realName,
                        userIcon = userAndIcon.icon,
                        msgId = collapseMessageWSN.msgId
                    )
                }else{
                    val user = getUserService()?.getOtherSideUserInfo(getUserInfo()?.accessToken ?: "",key)
                    if (user !=null){
                        newMap[key] = value.copy(
                            userId = key,
                            nickName = user.remark.ifEmpty {groupNickNameMap?.get(key) ?: ""},
                            realName = user.name,
                            userIcon = user.avatar,
                            msgId = collapseMessageWSN.msgId
                        )
                    }else{
                        // When neither lookup finds the user, the item is kept unchanged rather
                        // than dropped.
                        newMap[key] = value
                    }
                }
            }
            val newCollapseData = collapseData.copy(
                collapseItems = newMap
            )
            // Works on a copy and publishes it once, so collectors see a single update; a null
            // list starts empty.
            val  currentList = _chatRecords.value?.toMutableList() ?: mutableListOf()
            var collapseRecord : ChatRecord? = null
            // Only the last matched id survives as the fold: each match is removed from the list,
            // but collapseRecord is overwritten on every pass, so the earlier matches are dropped,
            // not folded.
            newCollapseData.collapseIds?.forEach {
                val record = currentList.firstOrNull {
                    item->
                    item.msgId == it
                }?:return@forEach
                //将记录转换为折叠
                currentList.remove((record))
                collapseRecord = record.copy(
                    msgId = newCollapseData.msgId,
                    msgType = MsgType.FOLD,
                    extras = record.extras?.copy(
                       collapseData = newCollapseData
                    )
                )
            }
            // If no collapsed id matches a loaded record, no fold record is added and the list is
            // republished unchanged.
            collapseRecord?.let {
                currentList.add(it)
            }
            _chatRecords.value = currentList
        }
    }
}
