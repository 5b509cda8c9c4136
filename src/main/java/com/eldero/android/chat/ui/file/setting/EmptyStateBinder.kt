/*
 * Object acting as a (View, Any?) function that sets the state page's image and message for the
 * empty case.
 */
package com.eldero.android.chat.ui.file.setting

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.eldero.android.app.jim.base.R

/** Fills the state page shown when no files were found. */
private object EmptyStateBinder : ((View, Any?) -> Unit) {
    /**
     * The payload p is unused, and run scopes each findViewById lookup to the passed page view.
     */
    override fun invoke(v: View, p: Any?) = v.run {
        val emptyImageView = findViewById<ImageView>(R.id.iv_state)
        val emptyTextView = findViewById<TextView>(R.id.tv_state)
        emptyImageView.load(R.drawable.im_ic_state_page_lost)
        emptyTextView.text = "未获取到相关文件"
    }

}
