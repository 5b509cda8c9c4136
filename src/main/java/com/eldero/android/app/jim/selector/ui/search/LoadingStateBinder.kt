/*
 * Fills a state view with a placeholder picture and a fixed prompt text, ignoring the item it is
 * given.
 */
package com.eldero.android.app.jim.selector.ui.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.eldero.android.app.jim.base.R

internal object LoadingStateBinder : (View, Any?) -> Unit {

    override fun invoke(itemView: View, item: Any?) {
        val ivState = itemView.findViewById<ImageView>(R.id.iv_state)
        val tvState = itemView.findViewById<TextView>(R.id.tv_state)
        // Only the image and title are set here; any other views in the layout keep what they
        // already show.
        ivState.load(R.drawable.im_ic_state_placeholder)
        tvState.text = "搜索联系人/群组"
    }
}
