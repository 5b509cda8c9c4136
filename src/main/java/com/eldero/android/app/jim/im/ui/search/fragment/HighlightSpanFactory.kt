/*
 * Produces a new blue HighlightSpan for each match, ignoring the match itself.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import android.graphics.Color
import com.eldero.android.platform.spannablex.span.HighlightSpan

private val HighlightSpanFactory: (MatchResult) -> Any? = { HighlightSpan(Color.parseColor("#0078EF")) }
