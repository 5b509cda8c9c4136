/*
 * Makes a new highlight span with one fixed colour for each regex match, whatever the match holds.
 */
package com.eldero.android.app.jim.selector.ui.search

import android.graphics.Color
import com.eldero.android.platform.spannablex.span.HighlightSpan

internal object HighlightSpanFactory : (MatchResult) -> Any? {

    override fun invoke(v1: MatchResult): Any? = HighlightSpan(Color.parseColor("#0078EF"))
}
