/*
 * Supplies a new HighlightSpan, always in the same fixed color, for each keyword match in the
 * member line.
 */
package com.eldero.android.app.jim.selector.ui.search

import android.graphics.Color
import com.eldero.android.platform.spannablex.span.HighlightSpan

internal object ContentHighlightProvider : (MatchResult) -> Any {

    override fun invoke(it: MatchResult): Any {
        return HighlightSpan(Color.parseColor("#0078EF"))
    }
}
