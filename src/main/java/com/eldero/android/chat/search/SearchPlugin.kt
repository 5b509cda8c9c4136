/*
 * Bridges a Cordova call into the chat screens: execute handles only the "openChat" action, checks
 * that an argument array is present and non-empty, and hands it to intentConversation. That method
 * reads positional fields, picks group or single chat by a numeric type code and asks the lazily
 * resolved IM service to open the conversation; bad input is answered with a message through the
 * callback's success channel.
 */
package com.eldero.android.chat.search

import android.content.Context
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.router.impl.service.service
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray

class SearchPlugin : CordovaPlugin() {

    /**
     * Resolved on first use and kept for later calls; every use goes through ?. so a missing
     * service means nothing is opened.
     */
    private val iMService by lazy {
        service(IMSpi::class)
    }


    /**
     * Arguments are positional: 0 is the target id, 1 the chat type, 2 the message id, 3 a time in
     * milliseconds (now when absent) and 4 the conversation name; absent strings become empty.
     */
    private fun intentConversation(array: JSONArray, context: CallbackContext?) {
        val id = array.optString(0, "")//群组id或用户id
        val type = array.optInt(1, 0)
        val msgId = array.optString(2, "")//消息id
        val time = array.optLong(3, System.currentTimeMillis())
        val name = array.optString(4, "")//会话名称
        val groupAddress = array.optString(5, "")
        val groupNotice = array.optInt(6, 0)
        when(type) {
            // For a group the id goes in the group slot with no user id; the time is moved one
            // minute later, so 1_000_000 becomes 1_060_000.
            1 -> {//群聊
                iMService?.jumpToChatActivity(
                    name,
                    cordova.context,
                    ChatType.GROUP,
                    null,
                    id,
                    time + ONE_MINUTE,
                    msgId
                )
            }
            2 ->  {//单聊
                iMService?.jumpToChatActivity(
                    name,
                    cordova.context,
                    ChatType.SINGLE,
                    id,
                    null,
                    time + ONE_MINUTE,
                    msgId
                )
            }
            else -> {
                // Any other type, including the default 0 when index 1 is missing, ends here.
                context?.success("跳转失败")
            }
        }
    }


    /**
     * Returning false for other actions tells Cordova they are unsupported; openChat returns true
     * on every path, including the error replies.
     */
    override fun execute(action: String?, args: JSONArray?, callbackContext: CallbackContext?): Boolean {
        when (action) {
            "openChat" -> {
                args?.let {
                    if (it.length() > 0) {
                        intentConversation(it, callbackContext)
                    } else {
                        callbackContext?.success("参数错误")
                    }
                    return true
                }
                callbackContext?.success("参数错误")
                return true
            }
        }
        return false
    }

    companion object {
        private const val ONE_MINUTE = 60 * 1000
    }
}
