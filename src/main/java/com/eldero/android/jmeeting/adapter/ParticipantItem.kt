package com.eldero.android.jmeeting.adapter

import android.graphics.Color
import android.view.View
import com.eldero.android.jmeeting.databinding.ParticipantItemBinding
import com.eldero.android.jmeeting.utils.getDp2px
import com.eldero.android.jmeeting.widget.round.builder.CustomBuilder

internal fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

private fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Stroke color prefers speaking over unmuted; when isSame is true both are ignored and the stroke
 * width is zero.
 */
internal fun showOrHideFocus(imageView: ParticipantItemBinding, isSpeaking: Boolean, isUnMuted: Boolean,
                             isSame: Boolean, isVisible: Boolean) {
    val stroke = if (isSpeaking&&!isSame){"#52C41A"}
    else if (isUnMuted&&!isSame){"#1677FF"}
    else{"#3A3A3A"}

    val videoRl = imageView.videoRl
    videoRl.setBuilder(
        videoRl.getBuilder()
        .setStrokeWidth(if(!isVisible&& !isSame){getDp2px(1)}else 0)
        .setStrokeColor(Color.parseColor(stroke))
        .setSolidColor(if (isVisible)Color.WHITE else Color.parseColor("#1B1B1B"))
        .setRadius(getDp2px(4)) as CustomBuilder
    )
}
