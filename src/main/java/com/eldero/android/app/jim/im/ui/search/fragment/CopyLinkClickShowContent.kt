/*
 * Click handler that copies one link string to the system clipboard as plain text, then confirms
 * with a toast.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.eldero.android.platform.tiptools.toast.toast

internal class CopyLinkClickShowContent(private val linkUrl: String, private val fragment: ChatSearchAllFragment) :
	Function1<View, Unit> {
	override fun invoke(it: View) {
		// The label is only metadata for the clip; linkUrl alone is what a paste inserts.
		val clipData = ClipData.newPlainText("Label", linkUrl)
		(fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(clipData)
		// The toast is shown only after setPrimaryClip has returned.
		toast("复制成功")
	}
}
