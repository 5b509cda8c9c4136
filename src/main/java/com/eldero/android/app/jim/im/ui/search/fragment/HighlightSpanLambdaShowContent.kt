/*
 * Builds a HighlightSpan with a fixed color for each call, ignoring the view it receives.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import android.graphics.Color
import com.eldero.android.platform.spannablex.span.HighlightSpan
import android.view.View

internal class HighlightSpanLambdaShowContent : Function1<View, Any?> {
	override fun invoke(it: View): Any {
		// Returning a fresh span per call lets every matched range carry its own highlight instead
		// of sharing one span.
		return HighlightSpan(Color.parseColor("#0078EF"))
	}
}
