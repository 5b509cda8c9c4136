/*
 * Handles chat-screen intents by querying user, group, live and ding services and ChatRepository,
 * and for most intents sends back a copy of the intent filled with the outcome through sendResult.
 * LoadDataForSingleChat and LoadDataForGroupChat store the current user in userInfo, and the group
 * load also stores nicknameMap. Later intents such as GetChatRecords, UploadFile and
 * WithdrawMessage read that stored user, so a load intent must be handled first or they fall back
 * to null, empty or failed results. History records pass through the private generate extensions,
 * which decrypt content, resolve sender names and avatars, and enrich the message extras.
 */
package com.eldero.android.app.jim.im.domain

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.msg.DingMessage
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.DingSpi
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.LiveSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.data.repo.ChatRepository
import com.eldero.android.app.jim.im.internal.IMPrefs
import com.eldero.android.app.jim.im.ui.chat.remarkOrName
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.encrypt_gm.sm2Decode
import com.eldero.android.platform.encrypt_gm.sm2Encode
import com.eldero.android.platform.logdog.e
import com.eldero.android.platform.tiptools.toast.toast
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

/**
 * 消息相关的请求操作
 */
class ChatMsgRequester : GNetMVIDispatcher<ChatMsgIntent>() {

    /**
     * Written only by the two load branches and read by every later branch and by both generate
     * extensions.
     */
    private var userInfo: CurrentUser? = null
    /**
     * Group nicknames keyed by user id, used as a remark fallback in chats that are not SINGLE;
     * null after a failed fetch, so no fallback is applied.
     */
    private var nicknameMap: Map<String, String>? = null

    private val userService: UserSpi? by lazy { service(UserSpi::class) }
    private val groupService: GroupSpi? by lazy { service(GroupSpi::class) }
    /**
     * Resolved eagerly, not lazily, because defaultTimeout below reads it while the instance is
     * being initialised.
     */
    private val configService: ConfigSpi? = service(ConfigSpi::class)
    private val liveService: LiveSpi? by lazy { service(LiveSpi::class) }
    private val dingService: DingSpi? by lazy { service(DingSpi::class) }

    /**
     * Milliseconds that the shared state flows keep their upstream alive after the last subscriber
     * leaves; 5000 when the config service or its value is absent.
     */
    private val defaultTimeout: Long = configService?.stateFlowTimeout ?: 5000L

    override fun initQueueMaxLength(): Int {
        return 20
    }

    override suspend fun onHandle(event: ChatMsgIntent) {
        when (event) {
            is ChatMsgIntent.GetCachedDataForSingleChat -> {
                // Reads cached user data without an access token, so it can run before
                // LoadDataForSingleChat.
                val asUser = userService?.queryUserInfo(event.otherSideUserId)
                sendResult(event.copy(cachedOtherSideUser = asUser))
            }
            is ChatMsgIntent.LoadDataForSingleChat -> {
                val user = userService?.queryCurrentUserInfo()
                if (user == null) {
                    sendResult(event.copy(otherSideUser = null, userInfo = null))
                    return
                }
                userInfo = user
                // A remote result whose userId is empty is treated the same as no result.
                val otherSideUserInfo = userService?.getOtherSideUserInfo(
                    user.accessToken,
                    event.otherSideUserId
                )?.takeIf {
                    it.userId.isNotEmpty()
                }
                if (otherSideUserInfo == null) {
                    sendResult(event.copy(otherSideUser = null, userInfo = user))
                    return
                }

                // Turns the user flow into a StateFlow in viewModelScope with initial value null,
                // so collectors see null until the first emission.
                val stateFlow = userService?.queryUserInfoFlow(otherSideUserInfo.userId)
                    ?.stateIn(viewModelScope, SharingStarted.WhileSubscribed(defaultTimeout), null)
                val result = event.copy(otherSideUser = stateFlow, userInfo = user)
                sendResult(result)
            }

            is ChatMsgIntent.GetCachedDataForGroupChat -> {
                val asGroup = groupService?.queryGroupInfo(event.groupId)
                sendResult(event.copy(cachedGroupInfo = asGroup))
            }
            is ChatMsgIntent.LoadDataForGroupChat -> {
                val user = userService?.queryCurrentUserInfo()
                if (user == null) {
                    sendResult(event.copy(groupInfo = null, userInfo = null))
                    return
                }
                userInfo = user
                //为了获取昵称
                try {
                    // A failure here is logged and only clears nicknameMap; the group load still
                    // continues.
                    val list = groupService?.getGroupNicknameList(
                        event.groupId, user.accessToken
                    )
                    nicknameMap = list
                } catch (e: Exception) {
                    e.e()
                    nicknameMap = null
                }

                // groupInfo ends up null when the group is missing or has an empty id; userInfo is
                // still returned.
                val group = groupService?.getGroupInfo(event.groupId)?.takeIf { it.groupId.isNotEmpty() }
                val groupStateFlow = group?.let {
                    groupService?.queryGroupInfoFlow(it.groupId)
                        ?.stateIn(viewModelScope, SharingStarted.WhileSubscribed(defaultTimeout), null)
                }
                val result = event.copy(
                    groupInfo = groupStateFlow,
                    userInfo = user,
                )
                sendResult(result)
            }

            is ChatMsgIntent.GetChatRecords -> {
                // Relies on userInfo stored by an earlier load intent; without it the result is
                // null, not an empty list.
                val user = userInfo
                val accessToken = user?.accessToken
                if (user == null || accessToken == null) {
                    sendResult(
                        event.copy(
                            chatRecords = null
                        )
                    )
                } else {
                    // Null ids are sent as empty strings; which of the two ids matters depends on
                    // chatType.
                    val historyRecord = ChatRepository.requestChatRecord(
                        accessToken,
                        event.otherSideUserId ?: "",
                        event.groupId ?: "",
                        event.chatType,
                        event.lastMessageSendTime,
                        event.isFirstScreen,
                        event.loadType
                    )
                    // Each raw entry is converted and enriched one after another, and generate may
                    // make network calls per record; an empty history yields an empty list.
                    val list = historyRecord.chat.takeIf { it.isNotEmpty() }?.map {
                        it.toChatRecord().generate(event)
                    }
                    val result = event.copy(chatRecords = list ?: emptyList())
                    sendResult(result)
                }

            }

            is ChatMsgIntent.UploadFile -> {
                val user = userInfo
                val accessToken = user?.accessToken
                if (user == null || accessToken == null) {
                    sendResult(event.copy(result = ""))
                    return
                }
                // The type argument is "0" for images and "1" for every other message type.
                val uploadFileResponse = ChatRepository.uploadFile(
                    accessToken, event.file, if (event.msgType == MsgType.IMAGE) "0" else "1", event.progress
                )
                val realUrl = uploadFileResponse.url.takeIf { it.isNotEmpty() } ?: ""
                // An empty URL still has extraUrl appended, so the result is then just extraUrl; a
                // missing user gives an empty result.
                sendResult(event.copy(result = "$realUrl${event.extraUrl}"))
            }
            is ChatMsgIntent.WithdrawMessage -> {
                // A missing user counts as failure; this branch never sends a result, it only
                // shows a toast on failure.
                val result = userInfo?.let {
                    ChatRepository.requestWithdrawMessage(
                        it.accessToken,
                        event.chatType,
                        it.name,
                        event.msgId,
                        event.otherSideUserId ?: "",
                        event.groupId ?: "",
                        event.createTime
                    )
                } ?: false
                if (!result) {
                    toast("消息撤回失败")
                }
            }
            is ChatMsgIntent.CreateDingMessage -> {
                // Without a stored user or an encryption key the intent is dropped and no result
                // is sent.
                val user = userInfo ?: return
                val messageEncryptKey = configService?.messageEncryptKey ?: return
                // The record content is SM2-encrypted with the configured key before it goes into
                // the ding body.
                val content = sm2Encode(event.chatRecord.content, messageEncryptKey)
                val dingMessage = DingMessage(
                    creatorName = user.name,
                    creatorUserId = user.userId,
                    readerUserScope = event.joinUserIds,
                    body = DingMessage.ChatBody(
                        chatType = event.chatType,
                        msgType = event.chatRecord.msgType,
                        msgId = event.chatRecord.msgId,
                        fromUserId = user.userId,
                        content = content,
                        groupId = event.groupId ?: "",
                        otherSideUserId = event.otherSideUserId ?: "",
                        extras = DingMessage.ChatBody.Extras(
                            sendTime = event.chatRecord.time,
                            userName = user.name,
                            atUserNames = event.joinUserNames
                        )
                    )
                )

                val result = dingService?.createDingMessage(dingMessage)
                // A missing ding service counts as failure.
                sendResult(event.copy(result = result == true))
            }
            is ChatMsgIntent.GetGroupLives -> {
                val list = liveService?.requestLiveList(event.groupId)
                sendResult(event.copy(result = list ?: emptyList()))
            }
            is ChatMsgIntent.CollapseMsgAddOne -> {
                // A missing key drops the intent without a result; a missing user does not, and an
                // empty token is sent instead.
                val messageEncryptKey = configService?.messageEncryptKey ?: return
                val content = sm2Encode(event.msgContent, messageEncryptKey)
                val collapseAddOne = ChatRepository.requestCollapseMsgAddOne(
                    userInfo?.accessToken ?: "",
                    event.msgId,
                    event.groupId,
                    content
                )
                sendResult(event.copy(success = collapseAddOne))
            }
            is ChatMsgIntent.CollapseMsg -> {
                val collapseMsg = ChatRepository.requestCollapseMsg(
                    userInfo?.accessToken ?: "",
                    event.msgId
                )
                sendResult(event.copy(success = collapseMsg))
            }
            is ChatMsgIntent.RequestConfirmAtMessage -> {
                // Unlike WithdrawMessage, a failure shows a toast and a result is still sent.
                val confirm = ChatRepository.requestConfirmAtMessage(
                    userInfo?.accessToken ?: "",
                    event.msgId,
                    event.groupId,
                    userInfo?.name ?: "",
                    confirmType = event.confirmType
                )
                if (!confirm) {
                    toast("操作失败")
                }
                sendResult(event.copy(success = confirm))
            }
            is ChatMsgIntent.RequestUnreadList -> {
                val humList = ChatRepository.requestUnreadList(
                    userInfo?.accessToken ?: "",
                    event.groupId,
                    event.msgId
                )
                sendResult(event.copy(result = humList.unReadList))
            }
            is ChatMsgIntent.GetTopBulletins -> {
                val list = groupService?.requestTopBulletins(userInfo?.accessToken ?: "", event.groupId)
                sendResult(event.copy(result = list ?: emptyList()))
            }
        }
    }

    /**
     * Fills in the display fields of one history record: decrypted content, remark, name, avatar,
     * conversation id, voice-played flag and enriched extras.
     */
    private suspend fun ChatRecord.generate(data: ChatMsgIntent.GetChatRecords): ChatRecord {
        // Own messages are built from userInfo, with its name used as both remark and real name.
        val currentUser = if (userId == userInfo?.userId) {
            UserRemarkAndIcon(userInfo!!.userId, userInfo!!.name, userInfo!!.name, userInfo!!.avatar)
        } else {
            if (userId.isNotEmpty()) {
                // Lookup order is the local remark and icon first, then the remote user info, then
                // a placeholder "未知用户"; an empty userId leaves currentUser null.
                userService?.getUserRemarkAndIcon(userId) ?: run {
                    val user = userService?.getOtherSideUserInfo(
                        userInfo?.accessToken ?: "", userId
                    )
                    user?.let {
                        UserRemarkAndIcon(it.userId, it.remark, it.name, it.avatar)
                    } ?: UserRemarkAndIcon(userId, "未知用户", "未知用户", "")
                }
            } else {
                null
            }
        }

        // Uses the default key from AppConfig when the config service gives none; if decryption
        // yields an empty string, the raw content is kept.
        val messageDecryptKey = configService?.messageDecryptKey ?: AppConfig.defaultMessageDecryptKey
        val realContent = content.sm2Decode(messageDecryptKey).takeIf { it.isNotEmpty() } ?: content

        val icon = currentUser?.icon ?: ""
        var remark = currentUser?.remark ?: ""
        // A nickname only fills an empty remark, and only in chats that are not SINGLE.
        if (remark.isEmpty() && data.chatType !== ChatType.SINGLE) {
            nicknameMap?.get(userId)?.let { remark = it }
        }
        // Example: realName "" with extras.sendName "Li" gives "Li"; realName "" with no extras,
        // or a null currentUser, gives "".
        val userName = currentUser?.realName?.ifEmpty { extras?.sendName } ?: ""

        val realSendGroupName = this.extras?.sendGroupName ?: ""

        // sendTo is the other user's id for SINGLE chats, the group id for GROUP chats and empty
        // otherwise.
        val conversationId = when (data.chatType) {
            ChatType.SINGLE -> data.otherSideUserId ?: ""
            ChatType.GROUP -> data.groupId ?: ""
            else -> ""
        }

        // Extras are enriched only when present; null stays null.
        val realExtra = this.extras?.generate(this, data)

        // isVoicePlayed is true when this msgId is in the locally stored set of played voice
        // message ids.
        return this.copy(
            content = realContent,
            remark = remark,
            name = userName,
            sendGroupName = realSendGroupName,
            avatar = icon,
            sendTo = conversationId,
            isVoicePlayed = IMPrefs.readVoiceMsgIds.contains(this.msgId),
            extras = realExtra
        )
    }

    /**
     * Enriches message extras: sender and reader names, the live room URL, and user details for
     * each collapse item.
     */
    private suspend fun NormalMsgExtra.generate(
        record: ChatRecord, data: ChatMsgIntent.GetChatRecords
    ): NormalMsgExtra {
        // The group service is passed only for chats that are not SINGLE, so group nicknames are
        // considered only there.
        val sendUser = sendUser?.let {
            it.copy(
                userName = it.userId.remarkOrName(
                    it.userName, userService, groupService?.takeIf { data.chatType !== ChatType.SINGLE }, data.groupId
                )
            )
        }
        val readUser = readUser?.let {
            it.copy(
                userName = it.userId.remarkOrName(
                    it.userName, userService, groupService?.takeIf { data.chatType !== ChatType.SINGLE }, data.groupId
                )
            )
        }
        // Only TEXT messages have the live room URL fetched; other types keep liveInfo unchanged,
        // and a missing live service gives an empty URL.
        val liveUrl = if (record.msgType != MsgType.TEXT) {
            liveInfo
        } else {
            liveInfo?.let {
                val roomUrl = liveService?.getLiveRoomUrl(it.liveId) ?: ""
                it.copy(liveUrl = roomUrl)
            }
        }
        var realCollapseData: NormalMsgExtra.CollapseData? = null
        if (collapseData != null) {
            // LinkedHashMap keeps the original key order of the collapse items.
            val collapseItems = LinkedHashMap<String, NormalMsgExtra.CollapseData.CollapseItem>()
            collapseData.collapseItems?.forEach { (key, value) ->
                val user: UserRemarkAndIcon? = userService?.getUserRemarkAndIcon(key) ?: run {
                    val user1 = userService?.getOtherSideUserInfo(
                        userInfo?.accessToken ?: "", key
                    )
                    if (user1 == null) {
                        null
                    } else {
                        UserRemarkAndIcon(user1.userId, user1.remark, user1.name, user1.avatar)
                    }
                }
                collapseItems[key] = user?.let {
                    var remark = user.remark ?: ""
                    if (remark.isEmpty() && data.chatType !== ChatType.SINGLE) {
                        nicknameMap?.get(key)?.let { remark = it }
                    }
                    // Each resolved item is tagged with the owning record's msgId as
                    // collapseMsgId.
                    value.copy(
                        sendUserId = key,
                        sendUserRemark = remark,
                        sendUserName = user.realName,
                        sendUserAvatar = user.icon,
                        collapseMsgId = record.msgId
                    )
                } ?: value
            }
            // When collapseData is null, realCollapseData stays null in the returned copy.
            realCollapseData = collapseData.copy(collapseItems = collapseItems)
        }
        return copy(
            sendUser = sendUser,
            readUser = readUser,
            liveInfo = liveUrl,
            collapseData = realCollapseData
        )
    }

    /**
     * The lifecycle callbacks do nothing.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
