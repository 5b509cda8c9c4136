/*
 * Fills an error-state view with a server-error image and fixed texts. It ignores the item
 * argument, so every bound item looks the same, and the view must contain all four ids looked up
 * here.
 */
package com.eldero.android.app.jim.selector.ui.search

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.eldero.android.app.jim.base.R

internal object ErrorStateBinder : (View, Any?) -> Unit {
    override fun invoke(view: View, item: Any?) {
        val errorImageView = view.findViewById<ImageView>(R.id.iv_state)
        val errorTextView = view.findViewById<TextView>(R.id.tv_state)
        val errorHintView = view.findViewById<TextView>(R.id.tv_state_hint)
        val refreshButton = view.findViewById<Button>(R.id.btn_refresh)
        // Coil loads the drawable resource into the image view asynchronously.
        errorImageView.load(R.drawable.im_ic_state_server_error)
        errorTextView.text = "服务器出错了"
        errorHintView.text = "服务器出错了，请稍后再试"
        // Only the button label is set here; no click listener is attached.
        refreshButton.text = "刷新"
    }
}
