/*
 * Returns a new HighlightSpan of one fixed color for each regex match, whatever the match
 * contains.
 */
package com.eldero.android.app.jim.selector.ui.search

import android.graphics.Color
import com.eldero.android.platform.spannablex.span.HighlightSpan

object GroupNameHighlight : Function1<MatchResult,Any> {
    override fun invoke(it: MatchResult): Any {
        return HighlightSpan(Color.parseColor("#0078EF"))
    }
}
