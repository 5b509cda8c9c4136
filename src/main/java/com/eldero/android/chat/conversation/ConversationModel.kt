/*
 * Builds chat server requests and outgoing message JSON, and picks a file-type icon for a file
 * name. emptyConversationList returns a form POST with the token in a map under access-token.
 * getSendMsg puts the sender names into an extras object and hands off to getSendMessage.
 * getSendMessage SM2-encodes non-empty content with the configured message key, then serializes
 * one message map with fastjson. setFileTypeImg needs no instance and maps a file name's last
 * extension to a drawable.
 */
package com.eldero.android.chat.conversation

import android.widget.ImageView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.utils.EncryptUtils
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.chat.R
import com.eldero.android.http.HttpUtils
import com.eldero.android.http.request.PostRequest
import com.eldero.android.platform.encrypt_gm.sm2Encode
import java.util.Locale

class ConversationModel<E> {
    /**
     * Resolved once per instance. The !! makes construction throw if no ConfigSpi is registered.
     */
    private val configService: ConfigSpi = ServiceManager.get(ConfigSpi::class)!!

    /**
     *清空会话作废并且删除消息接口
     */
    fun emptyConversationList(token: String, convId: String, userId: String, convType: Int): PostRequest{
        val map: MutableMap<String, Any> = HashMap()
        map["toId"] = convId
        map["groupId"] = userId
        map["chatType"] = convType
        return HttpUtils.post("/api-gateway/jpaas-jim-web-server/manager/chatRecord/emptyList",
            mapOf("access-token" to token)
        ).upForms(map)
    }

    fun getSendMessage(from: String, to: String?, content: String?, msgType: Int, chatType: Int, groupId: String, extras: JSONObject): String {
        var content = content
        // Null or empty content skips encoding and goes into the map as given.
        if (!StringUtils.isEmpty(content)) {
            val messageEncryptKey = configService.messageEncryptKey
            try {
                // On any exception the error is rethrown, so a failed SM2 encode stops the
                // message from being built.
                content = sm2Encode(content, messageEncryptKey)
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
        val createTime = System.currentTimeMillis()
        val json: MutableMap<String, Any?> = HashMap()
        json["from"] = from
        json["to"] = to
        json["content"] = content
        // The id is the MD5 of the creation time, the word chat and the sender. For example, time
        // 1000 and sender u1 hash "1000chatu1". Two messages from one sender in the same
        // millisecond therefore get equal ids.
        json["id"] = EncryptUtils.encryptMD5ToString("${createTime}chat$from")
        json["msgType"] = msgType
        json["chatType"] = chatType
        json["group_id"] = groupId
        // Reuses the same createTime as the id, so the id and the timestamp always agree.
        json["createTime"] = createTime
        json["cmd"] = 11
        json["extras"] = extras
        // With default fastjson settings, null entries such as a null to or content are omitted
        // from the output.
        return JSON.toJSONString(json)
    }

    fun getSendMsg(from: String, to: String?, content: String?, msgType: Int, chatType: Int, groupId: String, sendName: String, sendGroupName: String): String {
        val extras = JSONObject()
        extras["sendName"] = sendName
        extras["sendGroupName"] = sendGroupName
        // Each call gets a new extras object holding only these two names.
        return getSendMessage(from, to, content, msgType, chatType, groupId, extras)
    }

    companion object {
        /**
         * 根据文件后缀名设置图标
         */
        @JvmStatic
        fun setFileTypeImg(img: ImageView, fileName: String?) {
            // A null, empty or dotless name returns without setting any image, so the view keeps
            // its current icon.
            if (!StringUtils.isEmpty(fileName) && fileName!!.contains(".")) {
                // For "report.final.PDF" the split gives report, final and PDF, and the suffix
                // becomes "pdf". For "a." the trailing empty piece is dropped, leaving one element
                // and an empty suffix, which gets the default icon.
                val strings = fileName.split("\\.".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val length = strings.size
                var suffix = if (length > 1) strings[strings.size - 1] else ""
                suffix = suffix.lowercase(Locale.getDefault())
                // Only the text after the last dot is compared, so "x.tar.gz" yields gz and falls
                // to the default icon. Any suffix not listed also gets the generic file icon.
                when (suffix) {
                    "mp4", "3gp", "rmvb", "mov", "avi", "flv", "asf", "wmv", "mpg", "rm" -> img.setImageResource(
                        R.drawable.ic_file_video
                    )
                    "jpeg", "png", "gif", "jpg", "bmp", "tif", "tiff", "svg" -> img.setImageResource(
                        R.drawable.ic_file_img
                    )
                    "mp3", "wav", "m4a", "ra" -> img.setImageResource(R.drawable.ic_file_audio)
                    "txt" -> img.setImageResource(R.drawable.ic_file_txt)
                    "doc", "docx" -> img.setImageResource(R.drawable.ic_file_doc)
                    "xls", "xlsx" -> img.setImageResource(R.drawable.ic_file_xls)
                    "ppt", "pptx" -> img.setImageResource(R.drawable.ic_file_ppt)
                    "pdf" -> img.setImageResource(R.drawable.ic_file_pdf)
                    "psd" -> img.setImageResource(R.drawable.ic_file_psd)
                    "ai" -> img.setImageResource(R.drawable.ic_file_ai)
                    "xd" -> img.setImageResource(R.drawable.ic_file_xd)
                    "sketch" -> img.setImageResource(R.drawable.ic_file_sketch)
                    "zip", "rar", "7z", "tar.gz", "tar.xz", "pak", "tgz", "tar", "iso", "bz2", "rpm", "jar", "war" -> img.setImageResource(
                        R.drawable.ic_file_zip
                    )
                    "apk", "ipa", "exe", "msi" -> img.setImageResource(R.drawable.ic_file_package
                    )
                    "xmind" -> img.setImageResource(R.drawable.ic_file_xmind)
                    else -> img.setImageResource(R.drawable.ic_file_file)
                }
            }
        }
    }
}
