/*
 * Gives every match its own new HighlightSpan in one fixed color; the match value is not used.
 */
package com.eldero.android.app.jim.selector.ui.search

import android.graphics.Color
import com.eldero.android.platform.spannablex.span.HighlightSpan

object UserContentHighlight : Function1<MatchResult, Any> {
    override fun invoke(match: MatchResult): HighlightSpan = HighlightSpan(Color.parseColor("#0078EF"))
}
