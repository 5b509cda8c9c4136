/*
 * Fills an IMTextView from a chat record only when its content is nonempty: the emoji model sets
 * icon size and vertical padding, then the trimmed text and a long-click listener that forwards
 * the view are applied; empty content leaves the view unchanged.
 */
package com.eldero.android.app.jim.im.ui.adapter

import android.view.View
import com.eldero.android.app.jim.base.data.model.im.msg.EmojiModel
import com.eldero.android.app.jim.base.widgets.IMTextView
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.utils.px12
import com.eldero.android.app.jim.im.utils.px8
import com.eldero.android.app.jim.utils.dpToPx

fun IMTextView.showTextContent(chatRecord: ChatRecord, onLongClick: (View) -> Unit = {}) {
    if (chatRecord.content.isNotEmpty()) {
        when (chatRecord.emojiModel) {
            EmojiModel.BIG -> {
                setEmojiIconSize(dpToPx(44))
                setPadding(0, px8, 0, px8)
            }
            EmojiModel.MIDDLE -> {
                setEmojiIconSize(dpToPx(34))
                setPadding(0, px8, 0, px8)
            }
            EmojiModel.SMALL -> {
                setEmojiIconSize(px12 * 2)
                setPadding(0, 0, 0, 0)
            }

            else -> { }
        }
        text = chatRecord.content.trim()

        setOnLongClickListener {
            onLongClick(it)
            // Returning true marks the long click as handled.
            true
        }
    }
}
