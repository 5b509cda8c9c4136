package com.eldero.android.app.jim.im.data.repo

import android.gov.nist.core.c_2
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.ws.ConfirmType
import com.eldero.android.app.jim.im.data.db.IMDatabase
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecordResponse
import com.eldero.android.app.jim.im.data.model.chatrecord.ReadListResponse
import com.eldero.android.app.jim.im.data.model.chatrecord.UnReadListResponse
import com.eldero.android.app.jim.im.data.model.chatrecord.UploadFileResponse
import com.eldero.android.app.jim.im.data.model.input.Emoji
import com.eldero.android.app.jim.im.domain.LoadType
import com.eldero.android.app.jim.utils.getAssetsFileInputStream
import com.eldero.android.platform.network.progress.ProgressListener
import com.eldero.android.platform.network.requestPost
import com.eldero.android.platform.network.utils.withIO
import java.io.File
import kotlinx.coroutines.flow.flowOf
import org.json.JSONObject

/**
 * Repository for chat-record, emoji and upload calls; every suspending method runs its work
 * through withIO so callers may invoke it from the main thread.
 */
object ChatRepository {

    private val emojiDao by lazy { IMDatabase.getInstance().emojiDao() }

    /**
     * Builds the emoji list from the bundled asset, one Emoji per top-level JSON key in the order
     * the iterator yields them; a missing key value becomes an empty string through optString.
     */
    fun getEmojiList(): MutableList<Emoji> {
        val emojiList = mutableListOf<Emoji>()
        val bytes = getAssetsFileInputStream("emoji.json").readBytes()
        // Decodes with the platform default charset, so a non-UTF-8 default would garble non-ASCII
        // emoji values.
        val json = String(bytes)
        val jsonObj = JSONObject(json)
        val keys = jsonObj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = jsonObj.optString(key)
            emojiList.add(Emoji(key, value))
        }
        return emojiList
    }

    /**
     * Wraps a single query result in a flow, so collectors get one snapshot and no later database
     * changes.
     */
    suspend fun queryCommonEmoji()= withIO{
        flowOf(emojiDao.queryCommonEmoji())
    }

    suspend fun saveCommonEmoji(emoji: Emoji) = withIO{
        emojiDao.saveCommonEmoji(emoji)
    }

    suspend fun uploadFile(accessToken:String,file:File,type:String,progress:ProgressListener?=null): UploadFileResponse
            = withIO { uploadFileRequest(accessToken, type, file, progress) }

    /**
     * Returns the server's Boolean for emptying the record with one user or group; groupId may be
     * null for chats that have none.
     */
    suspend fun clearChatRecord(accessToken: String, otherSideUserId: String, groupId: String?, chatType: ChatType):Boolean = withIO{
        requestPost<Boolean>("/api-gateway/jpaas-jim-web-server/manager/chatRecord/emptyList") {
            addHeader("access-token", accessToken)
            param("toId", otherSideUserId)
            param("groupId", groupId)
            param("chatType", chatType.code)
            // Runs as the last step of the request builder, after the headers and params are set,
            // and receives the builder itself.
            c_2.t(false, null, 3, null, this)
        }.await()
    }

    suspend fun requestWithdrawMessage(accessToken: String, chatType: ChatType, withdrawUserName: String, msgId: String, otherSideUserId: String, groupId: String, msgCreateTime: Long): Boolean = withIO{
        withdrawMessageRequest(accessToken, chatType, withdrawUserName, msgId, otherSideUserId, groupId, msgCreateTime)
    }

    suspend fun requestCollapseMsgAddOne(accessToken:String,msgId:String,groupId:String,msgContent:String): Boolean = withIO{
        collapseMsgAddOneRequest(accessToken,msgId,groupId,msgContent)
    }
    suspend fun requestCollapseMsg(accessToken:String,msgId:String): Boolean = withIO{
        collapseMsgRequest(accessToken,msgId)
    }

    suspend fun requestChatRecord(accessToken: String, otherSideUserId: String, groupId: String?,chatType: ChatType,lastMessageSendTime:Long,isFirstScreen: Int,loadType: LoadType): ChatRecordResponse = withIO{
        chatRecordRequest(accessToken, otherSideUserId, groupId, chatType, lastMessageSendTime, isFirstScreen, loadType)
    }

    suspend fun requestReadGroupChatRecord(accessToken:String, groupId:String,startTime: Long, endTime: Long, msgIds:Array<String>): Boolean = withIO{
        readGroupChatRecordRequest(accessToken, groupId, startTime, endTime, msgIds)
    }

    /**
     * Type defaults to "1" when a caller gives none.
     */
    suspend fun requestConfirmAtMessage(accessToken:String, msgId:String, groupId:String, userName:String, type:String = "1", confirmType:ConfirmType): Boolean = withIO{
        confirmAtMessageRequest(accessToken, msgId, groupId, userName, type, confirmType)
    }

    suspend fun requestReadList(accessToken:String,groupId:String,msgId:String): ReadListResponse = withIO{
        readListRequest(accessToken, groupId, msgId)
    }

    suspend fun requestUnreadList(accessToken:String,groupId:String,msgId:String): UnReadListResponse = withIO{
        unreadListRequest(accessToken, groupId, msgId)
    }

    suspend fun requestReadSingleChatRecord(accessToken:String, otherSideUserId:String, startTime: Long, endTime: Long, msgIds:Array<String>): Boolean = withIO{
        readSingleChatRecordRequest(accessToken, otherSideUserId, startTime, endTime, msgIds)
    }

    /**
     * Paging starts at page 1 with 10 records per page unless the caller gives other values;
     * videoType defaults to 0.
     */
    suspend fun searchConversationChatRecord(accessToken:String,chatType:ChatType,otherSideUserId:String?,groupId:String?,msgType:Int,keyword: String?,videoType:Int=0,startTime:Long,endTime:Long,pageNo:Int = 1,pageSize:Int = 10): MutableList<ChatRecord> = withIO{
        searchConversationChatRecordRequest(accessToken, chatType, otherSideUserId, groupId, msgType, keyword, videoType, startTime, endTime, pageNo, pageSize)
    }
}
