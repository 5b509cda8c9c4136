/*
 * Copies the captured link to the clipboard when the bound view is clicked, then tells the user
 * with a toast.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.eldero.android.platform.tiptools.toast.toast

internal class CopyLinkClickShowSingleLink(private val linkUrl: String, private val fragment: ChatSearchAllFragment) :
	Function1<View, Unit> {
	override fun invoke(it: View) {
		// Only linkUrl becomes the pasted text; the label is not part of it.
		val clipData = ClipData.newPlainText("Label", linkUrl)
		(fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(clipData)
		// Shown after the copy succeeds without an exception.
		toast("复制成功")
	}
}
