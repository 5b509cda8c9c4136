/*
 * Builds a highlight span in one fixed blue for each regex match, ignoring the match's content.
 */
package com.eldero.android.app.jim.selector.ui.search

import android.graphics.Color
import com.eldero.android.platform.spannablex.span.HighlightSpan

internal object HighlightSpanFactory : (MatchResult) -> Any {
    override fun invoke(highlight: MatchResult): Any {
        // A new span is created on each call, so no span instance is shared between matched
        // ranges.
        return HighlightSpan(
            Color.parseColor("#0078EF"),
        )
    }
}
