/*
 * Ding intents each carry the chat message concerned and a result flag that defaults to false, so
 * a reply can report success through a copy.
 */
package com.eldero.android.app.jim.ding.domain

import com.eldero.android.app.jim.base.data.model.im.ws.WSChatMessage

sealed class DingIntent {
    data class ReadDing(val dingMessage: WSChatMessage, val result:Boolean = false):
        DingIntent()
    data class IgnoreDing(val dingMessage: WSChatMessage, val result:Boolean = false):
        DingIntent()
}
