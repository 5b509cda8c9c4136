/*
 * Turns a chat message's fixData items into display text, decrypting text items with sm2Decode and
 * marking images, and falls back to the raw content when there is nothing to rebuild.
 */
package com.eldero.android.chat.conversation.adapter

import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.deprecated.conversion.Chat
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.encrypt_gm.sm2Decode

object RichTextManager {

    private val configService by lazy {
        service(ConfigSpi::class)
    }

    fun manageRichText(data: Chat): String {
        val extras = data.extras?: return data.content
        val fix = extras.fixData
        if (fix.isNullOrEmpty()) return data.content
        // The configured key wins; the default key is used only when the config service or its key
        // is null.
        val privateKey = configService?.messageDecryptKey ?: AppConfig.defaultMessageDecryptKey
        return StringBuilder().apply {
            for (item in fix) {
                // types 0 and 5 carry encrypted text, type 1 is an image
                when (item.msgType) {
                    0,
                    5 -> {
                        val content = item.content
                        append(sm2Decode(content, privateKey))
                    }
                    1 -> {
                        append("\n[图片]\n")
                    }
                    else -> {}
                }
            }
        }.trimEdges().toString().replace("\n\n", "\n")
    }

    /**
     * Removes at most one newline at each end, so an image marker that comes first or last leaves
     * no blank edge line.
     */
    private fun StringBuilder.trimEdges() = apply {
        if (startsWith("\n")) {
            deleteCharAt(0)
        }
        if (endsWith("\n")) {
            deleteCharAt(lastIndex)
        }
    }
}
