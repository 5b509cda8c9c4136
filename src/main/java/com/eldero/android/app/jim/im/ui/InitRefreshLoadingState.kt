/*
 * A stateless callback that fills a state view with a placeholder image and a "locating message"
 * caption. Its payload argument is ignored.
 */
package com.eldero.android.app.jim.im.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.eldero.android.app.jim.base.R

object InitRefreshLoadingState : (View, Any?) -> Unit {
    override fun invoke(view: View, payload: Any?) {
        val imageview = view.findViewById<ImageView>(R.id.iv_state)
        val stateTextView = view.findViewById<TextView>(R.id.tv_state)
        imageview.load(R.drawable.im_ic_state_placeholder)
        stateTextView.text = "正在定位消息..."
    }
}
