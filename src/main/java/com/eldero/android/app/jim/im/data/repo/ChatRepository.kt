/*
 * Gives the chat screens their emoji data and their calls to the chat server, all from one
 * stateless object. Emojis come from two places: a bundled asset that is parsed again on every
 * call, and a local table of common emojis, each stamped with the time it was last used. The
 * recent list is read back from that table sorted by this stamp. Each server call is a public
 * suspend method that runs its work inside withIO and hands off to a private request function.
 * That function posts to a gateway path with the access-token header and named parameters, then
 * awaits the typed result. The only shared field is the lazily fetched emoji DAO.
 */
package com.eldero.android.app.jim.im.data.repo

import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.ws.ConfirmType
import com.eldero.android.app.jim.im.data.api.ChatApi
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
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import org.json.JSONObject

object ChatRepository {

    /**
     * The database instance is fetched on the first emoji access, not when the object is created,
     * so server-only callers never open it.
     */
    private val emojiDao by lazy { IMDatabase.getInstance().emojiDao() }

    /**
     * Reads the whole asset into memory on every call; nothing is cached, so getEmoji pays this
     * cost each time. Each top-level key becomes an emoji key and its value becomes the emoji's
     * second field. The order follows the parsed object's key iteration. optString turns any
     * non-string value into its text form.
     */
    fun getEmojiList(): MutableList<Emoji> {
        val emojiList = mutableListOf<Emoji>()
        val bytes = getAssetsFileInputStream("emoji.json").readBytes()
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
     * The room flow of the common emoji table: collectors get the list again after each change.
     */
    suspend fun queryCommonEmoji()= withIO{
        emojiDao.queryCommonEmoji()
    }

    suspend fun saveCommonEmoji(emoji: Emoji) = withIO{
        // Overwrites useTime with the current clock, so the emoji just saved sorts first in
        // getRecentlyUsed.
        emojiDao.insertCommonEmoji(emoji.copy(useTime = System.currentTimeMillis()))
    }

    /**
     * The recently used emojis, newest first: their keys joined by commas as the description, or
     * null when none has been used yet.
     */
    suspend fun getRecentlyUsed(): RecentlyUsedEmoji? = withIO {
        // first() takes one snapshot of the table flow and stops collecting. For example, "a" with
        // useTime 100 and "b" with useTime 300 give the description "b,a".
        emojiDao.queryCommonEmoji().first().sortedByDescending { it.useTime }
            .takeIf { it.isNotEmpty() }
            ?.let { list -> RecentlyUsedEmoji(list.joinToString(",") { it.emojiKey }) }
    }

    /**
     * The emojis of the bundled list whose keys are given, in the order given; unknown keys are
     * skipped.
     */
    fun getEmoji(emojiKeys: List<String>): List<Emoji> {
        // Lookup by key. A key asked for twice in emojiKeys yields that emoji twice; for example,
        // ["x","smile"] with "x" unknown yields only smile.
        val all = getEmojiList().associateBy { it.emojiKey }
        return emojiKeys.mapNotNull { all[it] }
    }

    /** The keys of the recently used emojis, comma separated, newest first. */
    data class RecentlyUsedEmoji(val description: String)

    /**
     * The call is fully qualified so it names the package-level function, not this member of the
     * same name. Note that it takes type before file, the reverse of this method's order.
     */
    suspend fun uploadFile(accessToken:String,file:File,type:String,progress:ProgressListener?=null): UploadFileResponse
            = withIO { com.eldero.android.app.jim.im.data.repo.uploadFile(accessToken, type, file, progress) }

    /**
     * Empties the stored conversation with otherSideUserId, or with groupId, and the server
     * decides which from chatType's code.
     */
    suspend fun clearChatRecord(accessToken: String, otherSideUserId: String, groupId: String?, chatType: ChatType):Boolean = withIO{
        requestPost<Boolean>("/api-gateway/jpaas-jim-web-server/manager/chatRecord/emptyList") {
            addHeader("access-token", accessToken)
            param("toId", otherSideUserId)
            param("groupId", groupId)
            param("chatType", chatType.code)
        }.await()
    }

    /**
     * Every identifying field of the message goes to the server together: the chat kind, the
     * withdrawer's name, both parties and the creation time.
     */
    suspend fun requestWithdrawMessage(accessToken: String, chatType: ChatType, withdrawUserName: String, msgId: String, otherSideUserId: String, groupId: String, msgCreateTime: Long): Boolean = withIO{
        withdrawMessageRequest(accessToken, chatType, withdrawUserName, msgId, otherSideUserId, groupId, msgCreateTime)
    }

    /**
     * Named arguments keep groupId, msgId and msgContent apart, since all three are Strings.
     */
    suspend fun requestCollapseMsgAddOne(accessToken:String,msgId:String,groupId:String,msgContent:String): Boolean = withIO{
        collapseMsgAddOneRequest(accessToken, groupId = groupId, msgId = msgId, msgContent = msgContent)
    }
    /**
     * Collapses by message id alone; compare collapseMsgWithContentRequest, which also sends the
     * group and a content snapshot.
     */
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
     * type has a default but confirmType after it does not, so a caller that keeps the default
     * type must pass confirmType by name.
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
     * videoType, pageNo and pageSize default to 0, 1 and 10. startTime and endTime follow
     * videoType, so callers that skip it must name them.
     */
    suspend fun searchConversationChatRecord(accessToken:String,chatType:ChatType,otherSideUserId:String?,groupId:String?,msgType:Int,keyword: String?,videoType:Int=0,startTime:Long,endTime:Long,pageNo:Int = 1,pageSize:Int = 10): MutableList<ChatRecord> = withIO{
        searchConversationChatRecordRequest(accessToken, chatType, otherSideUserId, groupId, msgType, keyword, videoType, startTime, endTime, pageNo, pageSize)
    }

    // ---- moved from the class ChatRepository (ChatRepository.kt): the requests behind the calls above


    //请求聊天记录
    private suspend fun chatRecordRequest(accessToken: String, otherSideUserId: String, groupId: String?, chatType: ChatType,
                                  lastMessageSendTime: Long, isFirstScreen: Int, loadType: LoadType): ChatRecordResponse = coroutineScope {
        // coroutineScope only wraps the awaited request, and the server's typed response is
        // returned as is.
        requestPost<ChatRecordResponse>("/api-gateway/jpaas-jim-web-server/manager/chatRecord/getChatRecord") {
            addHeader("access-token", accessToken)
            param("to", otherSideUserId)
            param("groupId", groupId)
            // chatType and loadType are sent as their codes; the last loaded message's send time
            // goes as endTime, from which the server pages.
            param("chatType", chatType.code)
            param("endTime", lastMessageSendTime.toString())
            // isFirstScreen is an Int flag sent as its decimal text.
            param("isFirstScreen", isFirstScreen.toString())
            param("loadType", loadType.code)
        }.await()
    }

    //撤回消息-"/api-gateway/jpaas-jim-web-server/manager/chatRecord/collapseMsg"
    private suspend fun collapseMsgRequest(accessToken: String, msgId: String): Boolean = coroutineScope {
        // Same endpoint as collapseMsgWithContentRequest, but only msgId is sent.
        requestPost<Boolean>("/api-gateway/jpaas-jim-web-server/manager/chatRecord/collapseMsg") {
            addHeader("access-token", accessToken)
            param("msgId", msgId)
        }.await()
    }

    /** 消息撤回。
     * @param groupId 群id
     * @param msgId 消息id
     * @param msgContent 消息快照
     * */
    private suspend fun collapseMsgWithContentRequest(accessToken: String, groupId: String, msgId: String, msgContent: String): Boolean = coroutineScope {
        // Unlike collapseMsgRequest, this sends the group id and the message snapshot under the
        // name content.
        requestPost<Boolean>("/api-gateway/jpaas-jim-web-server/manager/chatRecord/collapseMsg") {
            addHeader("access-token", accessToken)
            param("groupId", groupId)
            param("msgId", msgId)
            param("content", msgContent)
        }.await()
    }

    private suspend fun withdrawMessageRequest(accessToken: String, chatType: ChatType, withdrawUserName: String, msgId: String, otherSideUserId: String, groupId: String, msgCreateTime: Long): Boolean = coroutineScope {
        // The path comes from ChatApi, not an inline string. createTime is passed as a Long, while
        // the other request functions stringify their times.
        requestPost<Boolean>(ChatApi.WITHDRAW_MESSAGE) {
            addHeader("access-token", accessToken)
            param("chatType", chatType.code)
            param("withdrawName", withdrawUserName)
            param("msgId", msgId)
            param("toId", otherSideUserId)
            param("groupId", groupId)
            param("createTime", msgCreateTime)
        }.await()
    }

    private suspend fun readListRequest(accessToken: String, groupId: String, msgId: String): ReadListResponse = coroutineScope {
        // The read and unread requests build the same RequestReadListBlock from the same three
        // values and pass null as the second argument. Only the endpoint and the response type
        // differ.
        requestPost<ReadListResponse>(ChatApi.GET_READ_LIST_OF_GROUP_CHAT_RECORD, null, RequestReadListBlock(accessToken, groupId, msgId)).await()
    }

    private suspend fun unreadListRequest(accessToken: String, groupId: String, msgId: String): UnReadListResponse = coroutineScope {
        // Mirrors readListRequest against the unread-list endpoint.
        requestPost<UnReadListResponse>(ChatApi.GET_UNREAD_LIST_OF_GROUP_CHAT_RECORD, null, RequestReadListBlock(accessToken, groupId, msgId)).await()
    }

    /**
     * The single-chat counterpart of readGroupChatRecordRequest: the records from [otherSideUserId]
     * between the two times, the ids as a JSON array.
     */
    private suspend fun readSingleChatRecordRequest(accessToken: String, otherSideUserId: String, startTime: Long, endTime: Long, msgIds: Array<String>): Boolean = coroutineScope {
        requestPost<Boolean>(ChatApi.READ_SINGLE_CHAT_RECORD) {
            addHeader("access-token", accessToken)
            param("toId", otherSideUserId)
            param("start", startTime.toString())
            param("end", endTime.toString())
            // Each id is wrapped in double quotes and the list in brackets, so ["a","b"] is sent
            // as ["a","b"] text and an empty array as [].
            param("msgIds", msgIds.joinToString(",", "[", "]") { "\"$it\"" })
        }.await()
    }

    /**
     * Null user id, group id and keyword become empty strings before the package-level search is
     * called. The qualified name avoids the public member of the same name, and its result is
     * copied into a new mutable list.
     */
    private suspend fun searchConversationChatRecordRequest(accessToken: String, chatType: ChatType, otherSideUserId: String?, groupId: String?, msgType: Int, keyword: String?, videoType: Int, startTime: Long, endTime: Long, pageNo: Int, pageSize: Int): MutableList<ChatRecord> =
        com.eldero.android.app.jim.im.data.repo.searchConversationChatRecord(
            accessToken, chatType, otherSideUserId ?: "", groupId ?: "", msgType, keyword ?: "", videoType, startTime, endTime, pageNo, pageSize
        ).toMutableList()
}
