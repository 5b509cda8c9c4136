package com.eldero.android.app.jim.im.ui.search.fragment

import android.graphics.Color
import com.eldero.android.platform.spannablex.span.HighlightSpan
import li.SpanTarget

/**
 * Span factory for content display; a new span is created for every matched target.
 */
internal class HighlightSpanLambdaShowContent : Function1<SpanTarget, Any?> {
	override fun invoke(it: SpanTarget): Any {
		return HighlightSpan(Color.parseColor("#0078EF"))
	}
}
