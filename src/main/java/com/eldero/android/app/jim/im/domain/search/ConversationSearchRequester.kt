/*
 * Runs a keyword search over one conversation's chat history and sends back the matching records.
 * For a SearchConversation intent it finds the current user, turns the message type into a
 * file-type code and queries ChatRepository with the paging and time bounds. It then fills in each
 * record's sender display data and readable content. The results go back as a copy of the same
 * intent; every other intent variant is ignored, and the lifecycle callbacks do nothing.
 */
package com.eldero.android.app.jim.im.domain.search

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.base.utils.MessageContentUtil
import com.eldero.android.app.jim.im.data.repo.ChatRepository
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.encrypt_gm.sm2Decode

/**
 * 对话关键字搜索请求类
 */
class ConversationSearchRequester () : GNetMVIDispatcher<ConversationSearchIntent>() {

    /**
     * Both services are resolved lazily on first use and can be null, so each use checks them
     * first.
     */
    private val userService by lazy { service<UserSpi>() }
    private val configService by lazy { service<ConfigSpi>() }

    override suspend fun onHandle(event: ConversationSearchIntent) {
        when (event) {
            is ConversationSearchIntent.SearchConversation -> {
                // If the user service or the current user is missing, the handler returns early
                // and sendResult is never called, so the caller gets no result at all.
                val userService = userService ?: return
                val curUser = userService.queryCurrentUserInfo() ?: return

                val accessToken = curUser.accessToken
                
                val chatType = event.chatType
                val otherSideUserId = event.otherSideUserId
                val groupId = event.groupId
                val msgType = event.msgType
                val keyword = event.keyword
                // Example: IMAGE or VIDEO gives 1, FILE or FOLDER gives 2, and any other message
                // type, or no match, gives 0.
                val fileType = when(msgType){
                    MsgType.IMAGE.code,MsgType.VIDEO.code ->{
                        1
                    }
                    MsgType.FILE.code,MsgType.FOLDER.code ->{
                        2
                    }else ->{
                        0
                    }
                }
                //1. 数据处理
                val list = ChatRepository.searchConversationChatRecord(
                    accessToken,
                    chatType,
                    otherSideUserId,
                    groupId,
                    msgType,
                    keyword,
                    fileType,
                    event.startTime,
                    event.endTime,
                    event.pageNo,
                    event.pageSize
                )

                //为文件夹、文件、图片、视频获取解密秘钥
                val decryptKey = configService?.messageDecryptKey?:AppConfig.defaultMessageDecryptKey
                // Sender data is looked up once per record: first the local remark and icon
                // lookup, then a remote user query using the access token, then a fixed
                // placeholder. Because of this chain, the avatar, name and remark fields below are
                // never null.
                val chatRecordList = list.map { record ->
                    var remarkAndIcon = userService.getUserRemarkAndIcon(record.userId)
                    if (remarkAndIcon == null) {
                        val user = userService.getOtherSideUserInfo(accessToken, record.userId)
                        if (user != null) {
                            remarkAndIcon = UserRemarkAndIcon(
                                user.userId, user.remark, user.name, user.avatar)
                        }
                    }

                    // The placeholder reuses the record's userId, sets the same text for both name
                    // fields and leaves the icon empty.
                    if (remarkAndIcon == null) {
                        remarkAndIcon = UserRemarkAndIcon(record.userId, "未知用户", "未知用户", "")
                    }

                    var localAvatar = remarkAndIcon.icon
                    var realName = remarkAndIcon.realName
                    var remark = remarkAndIcon.remark
                    // This branch uses the message type of the search request, not of each record,
                    // so all records in one result are decoded the same way. Media and file types
                    // are decrypted with the configured key, or with AppConfig's default when the
                    // config service or its key is null. Other types go through
                    // MessageContentUtil.changeContent.
                    val content = if(msgType == MsgType.IMAGE.code || msgType == MsgType.VIDEO.code || msgType == MsgType.FILE.code || msgType == MsgType.FOLDER.code){
                        sm2Decode(record.content, decryptKey)
                    }else{
                        MessageContentUtil.changeContent(
                            record.content,
                            true,
                            configService
                        )
                    }
                    
                    // The copied record's sendTo field receives the conversation target id: the
                    // other user's id for SINGLE, the group id for GROUP, or an empty string for any
                    // other type.
                    var targetId = when(chatType){
                        ChatType.SINGLE->{
                            event.otherSideUserId
                        }
                        ChatType.GROUP->{
                            event.groupId
                        }
                        else ->{
                            ""
                        }
                    }
                    
                    // Only these five fields are replaced; every other field of the repository
                    // record is carried over unchanged.
                    record.copy(
                        avatar = localAvatar,
                        name = realName,
                        remark = remark,
                        content = content,
                        sendTo = targetId
                    )
                 }

                //恢复成MVI内能够处理的样式处理
                val conversationBean = event.copy(
                    userInfo = curUser,
                    result = chatRecordList
                )

                // The original intent is sent back with the current user and the enriched list
                // attached, so the MVI side can match the result to its request.
                sendResult(conversationBean)
            }

            else ->{}
        }
    }

    /**
     * All lifecycle callbacks are empty overrides; searching depends only on onHandle.
     */
    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

}
