/*
 * Maps each regex match to a new highlight span in one fixed color.
 */
package com.eldero.android.app.jim.selector.ui.search

import android.graphics.Color
import com.eldero.android.platform.spannablex.span.HighlightSpan

internal val HighlightContentSpanFn: (MatchResult) -> Any = {
    HighlightSpan(
        Color.parseColor("#0078EF")
    )
}
