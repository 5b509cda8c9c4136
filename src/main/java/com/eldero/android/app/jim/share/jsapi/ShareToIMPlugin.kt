/*
 * Lets an H5 page running in Cordova share a card into IM chats. The shareToChat action decodes
 * the card and keeps it, with the callback context, in fields. It then opens the person selector
 * through a launcher registered in onStart. When the selector returns people or groups, the
 * launcher callback encrypts the card subtitle with SM2 and sends one SHARE_CARD message per chat
 * through the IM service, followed by a TEXT message when a note was typed. Replies reach the page
 * as a JSON object whose success flag gives the outcome. Only one share fits at a time, since a
 * new call overwrites the stored card and context.
 */
package com.eldero.android.app.jim.share.jsapi

import androidx.activity.result.ActivityResultLauncher
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.msg.JIMWSSendMessage
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.data.model.selector.SelectedType
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.PersonSelectorSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.utils.EncryptUtils
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.encrypt_gm.sm2Encode
import com.eldero.android.platform.network.utils.scopeNetLife
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encodeToString
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * use in H5
 * util to send shareCard message
 */
class ShareToIMPlugin : CordovaPlugin() {

    /**
     * Each service is looked up once, on first use, and may be null. Every use goes through ?., so
     * a missing service makes that step do nothing instead of throwing.
     */
    private val personSelectorService: PersonSelectorSpi? by lazy { service(PersonSelectorSpi::class) }
    private val userService: UserSpi? by lazy { service(UserSpi::class) }
    private val configService: ConfigSpi? by lazy { service(ConfigSpi::class) }
    private val groupService: GroupSpi? by lazy { service(GroupSpi::class) }
    private val imService: IMSpi? by lazy { service(IMSpi::class) }
    private var selectForShareContactLauncher: ActivityResultLauncher<PersonSelectorScene>? = null

    /**
     * Set by each shareToChat call that has arguments, and read later by fail and success,
     * including from the selector callback.
     */
    private var mCallbackContext: CallbackContext? = null
    /**
     * Null until a share call decodes a card; the selector callback returns without sending when
     * its subtitle is null.
     */
    private var shareCard: NormalMsgExtra.ShareCard? = null


    /**
     *  分享消息卡片到指定会话
     *
     * @param content 分享的卡片内容
     * @param selectList 分享到的会话列表
     * @param extraMessage 分享时附带的留言
     */
    private fun shareShareCard(content: String, selectList: List<SelectedItem>, extraMessage: String) {
        // content is the card subtitle; an empty one sends nothing, though the caller still
        // reports success.
        if (content.isEmpty()) return
        val owner = cordova.activity
        owner.scopeNetLife {
            // send attach content message directly with default data from JIM.
            val myInfo = userService?.queryCurrentUserInfo() ?: return@scopeNetLife
            // Without current user info or the message key the block returns quietly: nothing is
            // sent and no failure is reported.
            val messageEncryptKey = configService?.messageEncryptKey ?: return@scopeNetLife
            val now = System.currentTimeMillis()
            // Message ids are the MD5 of the time, "chat" and the user id, made once and reused
            // for every chat in the loop. With now = 1000 and userId u1, the card id hashes
            // "1000chatu1" and the note, at now + 1, hashes "1001chatu1". The two ids differ, and
            // the note's createTime sorts after the card.
            val idSend = EncryptUtils.encryptMD5ToString("${now}chat${myInfo.userId}")
            // Only the subtitle is SM2-encrypted as content; the card object itself is passed in
            // the extras as it is.
            val encodeContent = sm2Encode(content, messageEncryptKey)
            val textTime = now + 1L
            val textId = EncryptUtils.encryptMD5ToString("${textTime}chat${myInfo.userId}")
            // Null when no note was typed, which later skips the TEXT message.
            val encodeExtraMsg = if (extraMessage.isNotEmpty()) {
                sm2Encode(extraMessage, messageEncryptKey)
            } else null
            for (selectItem in selectList) {
                // Selections other than a person or a group are skipped.
                val chatType = when (selectItem.type) {
                    SelectedType.PERSON -> ChatType.SINGLE
                    SelectedType.GROUP -> ChatType.GROUP
                    else -> continue
                }
                // Group info is fetched only to pick the sender name: the group nickname if it is
                // non-empty, else the user's name.
                val group: Group? = if (chatType == ChatType.GROUP) {
                    groupService?.getGroupInfo(selectItem.id)
                } else null
                // Exactly one of groupId and partnerId carries the selected id; the other is an
                // empty string.
                val sendMsg = JIMWSSendMessage(
                    msgType = MsgType.SHARE_CARD,
                    groupId = if (chatType == ChatType.GROUP) selectItem.id else "",
                    msgId = idSend,
                    partnerId = if (chatType == ChatType.SINGLE) selectItem.id else "",
                    content = encodeContent,
                    // The card itself goes in the extras, where the chat rows read it to draw it.
                    extras = NormalMsgExtra(
                        sendName = group?.groupNickname?.takeIf { it.isNotEmpty() } ?: myInfo.name,
                        sendGroupName = myInfo.sendGroupName,
                        shareCardData = shareCard
                    ),
                    from = myInfo.userId,
                    chatType = chatType,
                    createTime = now
                )
                // Each message is serialized to JSON and handed to the IM service; its result is
                // not checked.
                imService?.sendMessage(AppConfig.jsonDecoder.encodeToString(sendMsg))
                if (!encodeExtraMsg.isNullOrEmpty()) {
                    val textSendMsg = JIMWSSendMessage(
                        msgType = MsgType.TEXT,
                        groupId = if (chatType == ChatType.GROUP) selectItem.id else "",
                        msgId = textId,
                        partnerId = if (chatType == ChatType.SINGLE) selectItem.id else "",
                        content = encodeExtraMsg,
                        extras = NormalMsgExtra(
                            sendName = group?.groupNickname?.takeIf { it.isNotEmpty() } ?: myInfo.name,
                            sendGroupName = myInfo.sendGroupName
                        ),
                        from = myInfo.userId,
                        chatType = chatType,
                        createTime = textTime
                    )
                    imService?.sendMessage(AppConfig.jsonDecoder.encodeToString(textSendMsg))

                }
            }
        }
    }

    /**
     * Decodes the whole first argument as a ShareCard. On failure it replies 参数错误; on success it
     * opens the selector with a preview line built from the subtitle.
     */
    private fun shareToChat(jsonData: JSONObject) {


        try {
            // The card is kept in a field because the selector result arrives later in the
            // launcher's callback, which reads it back.
            shareCard = AppConfig.jsonDecoder.decodeFromString(NormalMsgExtra.ShareCard.serializer(), jsonData.toString())
        } catch (e: Exception) {
            fail("参数错误")
            return
        }
        // Null until a start has registered a launcher, or when the selector service is absent.
        val launcher = selectForShareContactLauncher
        if (launcher == null) {
            fail("分享失败")
            return
        }
        launcher.launch(PersonSelectorScene.Share(shareMessage = "[分享] " + shareCard?.subtitle))
    }

    /**
     * fail and success both answer through the context's success callback, so the page reads the
     * outcome from the success field. With no stored context the reply is dropped.
     */
    private fun fail(msg: String) {
        val response = JSONObject()
        response.put("success", false)
        response.put("message", msg)
        mCallbackContext?.success(response)
    }

    private fun success(msg: String) {
        val response = JSONObject()
        response.put("success", true)
        response.put("message", msg)
        mCallbackContext?.success(response)
    }

    @Throws(JSONException::class)
    override fun execute(action: String, args: JSONArray?, callbackContext: CallbackContext): Boolean {
        // Any other action returns false, which Cordova reports as an invalid action. shareToChat
        // always returns true, even after replying with a failure.
        return when (action) {
            "shareToChat" -> {
                if (args == null) {
                    fail("参数错误")
                } else {
                    if (args.length() > 0) {
                        mCallbackContext = callbackContext
                        try {
                            // getJSONObject throws when the first element is not an object, such
                            // as a nested array, and the catch reports that. Decoding errors are
                            // caught inside shareToChat.
                            val jsonData = args.getJSONObject(0)
                            shareToChat(jsonData)
                        } catch (e: Exception) {
                            fail("参数错误，可能多了一层 Array")
                        }
                    } else {
                        fail("参数错误")
                    }
                }
                true
            }
            else -> false
        }
    }

    override fun onStart() {
        super.onStart()
        // The launcher is registered again on every start (an activity takes registrations only
        // until it is started, so not on resume). A plugin made after its container started has
        // none until the next start, and shareToChat answers "分享失败": res/xml/config.xml makes
        // this one as the container starts.
        selectForShareContactLauncher = personSelectorService?.registerSelectForShare(cordova.activity) { output ->
            if (output != null) {
                // A null output means no selection came back: nothing is sent and the page gets no
                // reply. The same holds for an empty list or a null subtitle.
                val selectItemList = AppConfig.jsonDecoder.decodeFromString(ListSerializer(SelectedItem.serializer()), output.selectedItems)
                // 选择分享会话
                if (selectItemList.isEmpty()) return@registerSelectForShare

                shareShareCard(shareCard?.subtitle ?: return@registerSelectForShare, selectItemList, output.extraMessage.orEmpty())
                // Sent once the selection is handed to shareShareCard. It does not reflect whether
                // the user info, the key or the IM service were available.
                success("分享成功")
            }
        }
    }


}
