/*
 * Span factory that ignores its view argument and builds a new HighlightSpan with one fixed color
 * on each call.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import android.graphics.Color
import com.eldero.android.platform.spannablex.span.HighlightSpan
import android.view.View

internal class HighlightSpanLambdaOnSearchMessageBind : Function1<View, Any?> {
	override fun invoke(it: View): Any {
		// A new object each call matters because one span instance set twice on a Spannable moves
		// rather than repeats.
		return HighlightSpan(Color.parseColor("#0078EF"))
	}
}
