package com.eldero.android.app.jim.im.ui.search.fragment

import android.graphics.Color
import com.eldero.android.platform.spannablex.span.HighlightSpan

/**
 * 高亮卡片类型关键字
 */
private val chatSearchCardHighlighter = { _: MatchResult ->
    HighlightSpan(Color.parseColor("#0078EF"))
}
