/*
 * Loading-state binder for the group search. It looks up iv_state and tv_state in the given view,
 * loads the placeholder drawable through Coil and sets a fixed caption, so every call gives the
 * same result.
 */
package com.eldero.android.app.jim.selector.ui.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.eldero.android.app.jim.base.R

/**
 * Fills the shared state views with the loading image and search caption; the bound item is
 * ignored.
 */
internal object GroupLoadingStateBinder : (View, Any?) -> Unit {
    override fun invoke(view: View, item: Any?) {
        val loadingImageView = view.findViewById<ImageView>(R.id.iv_state)
        val loadingTextView = view.findViewById<TextView>(R.id.tv_state)
        loadingImageView.load(R.drawable.im_ic_state_placeholder)
        loadingTextView.text = "搜索群组"
    }
}
