package com.eldero.android.app.jim.im.ui.search.fragment

import android.graphics.Color
import com.eldero.android.platform.spannablex.span.HighlightSpan

/**
 * 聊天记录类型关键词高亮（多条转发）
 */
private val chatSearchForwardTitleHighlighter = { _: MatchResult ->
    HighlightSpan(Color.parseColor("#0078EF"))
}
