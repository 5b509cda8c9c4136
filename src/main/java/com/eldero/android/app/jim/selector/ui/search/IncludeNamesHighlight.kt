/*
 * Creates a fresh fixed-color HighlightSpan per match and ignores the match itself, so no span
 * object is shared.
 */
package com.eldero.android.app.jim.selector.ui.search

import android.graphics.Color
import com.eldero.android.platform.spannablex.span.HighlightSpan

object IncludeNamesHighlight : Function1<MatchResult, Any> {
    override fun invoke(match: MatchResult): HighlightSpan = HighlightSpan(Color.parseColor("#0078EF"))
}
