/*
 * Fills a state view with the search placeholder image and a prompt title, ignoring the state
 * argument.
 */
package com.eldero.android.app.jim.selector.ui.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.eldero.android.app.jim.base.R

object SearchUserLoadingLayout : (View, Any?) -> Unit {

    override fun invoke(view: View, state: Any?) {
        val ivState = view.findViewById<ImageView>(R.id.iv_state)
        val tvState = view.findViewById<TextView>(R.id.tv_state)
        // Only iv_state and tv_state must exist in the passed view.
        ivState.load(R.drawable.im_ic_state_placeholder)
        tvState.text = "搜索联系人"
    }

}
