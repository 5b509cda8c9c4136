/*
 * Maps every regex match to a new HighlightSpan with one fixed colour parsed from a hex string;
 * the match is not read.
 */
package com.eldero.android.chat.ui.file.setting

import android.graphics.Color
import com.eldero.android.platform.spannablex.span.HighlightSpan

/*** 高亮Span提供者 ***/
object HighlightSpanProvider:Function1<MatchResult,Any>{
    override fun invoke(it: MatchResult): Any {
        return HighlightSpan(Color.parseColor("#0078EF"))
    }
}
