/*
 * Builds a span for each matched search term: a new fixed-blue HighlightSpan, ignoring the match
 * itself.
 */
package com.eldero.android.app.jim.selector.ui.search

import android.graphics.Color
import com.eldero.android.platform.spannablex.span.HighlightSpan
import kotlin.text.MatchResult

object SearchUserHighlight : (MatchResult) -> Any? {

    override fun invoke(it: MatchResult): Any? {
        return HighlightSpan(color = Color.parseColor("#0078EF"))
    }

}
