/*
 * Fills a share-card layout from a ShareCard: header text and colour, subtitle, body text, and a
 * Coil-loaded cover with a placeholder.
 */
package com.eldero.android.chat.conversation.adapter

import android.graphics.Color
import coil.load
import com.eldero.android.app.jim.base.R
import com.eldero.android.app.jim.base.data.model.deprecated.conversion.ShareCard
import com.eldero.android.chat.databinding.IncludeShareCardBinding

object ShareCardManager {
    @JvmStatic
    fun showShareCard(binding: IncludeShareCardBinding, shareCard: ShareCard) {
        binding.tvType.apply {
            text = shareCard.headTitle
            // An empty colour falls back to green; other values go straight to Color.parseColor,
            // which throws IllegalArgumentException if unparseable.
            val titleColor = when (shareCard.headTitleColor) {
                "" -> "#4EAD50"
                else -> shareCard.headTitleColor
            }
            setTextColor(Color.parseColor(titleColor))
        }
        binding.tvTitle.text = shareCard.subtitle
        binding.tvContent.text = shareCard.content
        binding.ivCover.load(shareCard.icon){
            placeholder(R.drawable.load_default_image)
        }
    }
}
