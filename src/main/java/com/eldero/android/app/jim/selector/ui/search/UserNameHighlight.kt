/*
 * Returns a newly parsed fixed-color HighlightSpan for each match, whatever the match text is.
 */
package com.eldero.android.app.jim.selector.ui.search

import android.graphics.Color
import com.eldero.android.platform.spannablex.span.HighlightSpan

object UserNameHighlight : Function1<MatchResult,Any> {
    override fun invoke(it: MatchResult): Any {
        return HighlightSpan(Color.parseColor("#0078EF"))
    }
}
