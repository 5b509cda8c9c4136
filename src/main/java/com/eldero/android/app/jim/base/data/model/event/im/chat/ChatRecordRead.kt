/*
 * Immutable value holding a chat type, a towards string and a ReadChatRecordWSN, compared by all
 * three.
 */
package com.eldero.android.app.jim.base.data.model.event.im.chat

import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.ws.ReadChatRecordWSN

data class ChatRecordRead(val chatType: ChatType, val towards: String, val readMsg: ReadChatRecordWSN)
