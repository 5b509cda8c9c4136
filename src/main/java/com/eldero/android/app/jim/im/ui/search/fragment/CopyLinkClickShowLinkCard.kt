/*
 * Click handler that puts the link URL on the system clipboard as a plain-text clip and shows a
 * confirmation toast.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.eldero.android.platform.tiptools.toast.toast

internal class CopyLinkClickShowLinkCard(private val linkUrl: String, private val fragment: ChatSearchAllFragment) :
	Function1<View, Unit> {
	override fun invoke(it: View) {
		// The view passed in is ignored; the copied text comes only from linkUrl captured at
		// construction.
		val clipData = ClipData.newPlainText("Label", linkUrl)
		(fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(clipData)
		// Reached only if the clipboard call did not throw.
		toast("复制成功")
	}
}
