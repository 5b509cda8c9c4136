/*
 * Helpers for drawing chat-record rows. One sets a time label and shows it only when five minutes
 * or more separate a record from the previous one. Another loads a rounded avatar through a
 * supplied Coil ImageLoader inside withIO. A third sizes a text bubble according to the record's
 * emoji model, using the dp-derived px12 and px9 values for padding and icon size.
 */
package com.eldero.android.app.jim.im.utils

import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.eldero.android.app.jim.base.data.model.im.msg.EmojiModel
import com.eldero.android.app.jim.base.utils.TimeUtils
import com.eldero.android.app.jim.base.widgets.IMTextView
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.getScreenWidth
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.app.jim.widgets.textview.JmRoundTextView
import com.eldero.android.platform.network.utils.withIO
import coil.request.ImageResult
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

/**
 * 300,000 ms, an Int that is compared against a Long time difference.
 */
private const val FIVE_MINUTES_IN_MILLIS = 5 * 60 * 1000

/**
 * 生成时间显示
 */
fun JmRoundTextView.generateTime(current: ChatRecord, last: ChatRecord? = null): JmRoundTextView {
    text = TimeUtils.formatDate6(current.time)
    // With no previous record the difference is measured from 0, so an epoch-millisecond time
    // shows its label. Example: 12:00:00 then 12:04:59 gives 299,000 and hides the label, while
    // 12:05:00 gives exactly 300,000 and shows it.
    if ((current.time - (last?.time ?: 0L)) >= FIVE_MINUTES_IN_MILLIS) {
        visible()
    } else {
        gone()
    }
    return this
}

/**
 * The getter converts again on every read, so the value follows the current display density.
 */
val px12: Int
    get() = 12.dpToPx()

val px8: Int
    get() = 8.dpToPx()

val px9: Int
    get() = 9.dpToPx()

/**
 * 在IO线程加载圆角头像
 */
suspend fun ImageView.showAvatar(avatarImageLoader: ImageLoader, avatar: String, radius: Float = 6f.dpToPx()): ImageResult {
    // execute suspends until the request finishes, and the target puts the image into this view.
    // Its ImageResult is returned for both success and error.
    return withIO {
        avatarImageLoader.execute(
            ImageRequest.Builder(context).apply {
                crossfade(true)
                data(avatar)
                target(this@showAvatar)
                transformations(RoundedCornersTransformation(radius, radius, radius, radius))
            }.build()
        )
    }
}

fun ChatRecord.showTextContent(textView: IMTextView, contentView: LinearLayoutCompat, backgroundResId: Int) {
    // Empty content leaves the views untouched, including layout width, padding and maxWidth.
    if (content.isEmpty()) {
        return
    }
    val layoutParams = contentView.layoutParams
    // Width is reset to WRAP_CONTENT on every call before the emoji branch sets padding and
    // background.
    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
    contentView.layoutParams = layoutParams
    when (emojiModel) {
        EmojiModel.SMALL -> {
            textView.setEmojiIconSize(px12 * 2)
            textView.setPadding(px12, px9, px12, px9)
            contentView.setBackgroundResource(backgroundResId)
        }

        EmojiModel.MIDDLE -> {
            // Example: a 1080 px screen at density 3 gives px12 = 36, so (756 - 72) / 8 = 85.5,
            // truncated to 85 px.
            textView.setEmojiIconSize(((getScreenWidth() * 0.7f - px12 * 2) / 8f).toInt()) // 剩余宽度除以8是每个emoji的大小
            textView.setPadding(px12, px9, px12, px9)
            contentView.setBackgroundResource(backgroundResId)
        }

        EmojiModel.BIG -> {
            textView.setEmojiIconSize(50.dpToPx())
            textView.setPadding(0, px9, 0, px9)
            // BIG emojis drop the bubble background (color 0 is transparent) and the horizontal
            // padding.
            contentView.setBackgroundColor(0)
        }

        else -> {}
    }
    // Every emoji model, including ones no branch handles, caps the text at 70% of screen width.
    textView.maxWidth = (getScreenWidth() * 0.7).toInt()
}
