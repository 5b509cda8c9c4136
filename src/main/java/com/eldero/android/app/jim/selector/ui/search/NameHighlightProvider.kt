/*
 * Supplies a new HighlightSpan, always in the same fixed color, for each keyword match in the
 * group name.
 */
package com.eldero.android.app.jim.selector.ui.search

import android.graphics.Color
import com.eldero.android.platform.spannablex.span.HighlightSpan

internal object NameHighlightProvider : (MatchResult) -> Any {

    override fun invoke(it: MatchResult): Any {
        return HighlightSpan(Color.parseColor("#0078EF"))
    }
}
