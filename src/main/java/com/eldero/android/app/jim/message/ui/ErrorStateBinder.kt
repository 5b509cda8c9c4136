/*
 * Fills a state view with the server-error look, using the same iv_state and tv_state ids as the
 * empty-state binder. Coil loads the error image, and the title, hint and refresh button receive
 * fixed texts.
 */
package com.eldero.android.app.jim.message.ui

import coil.Coil
import coil.request.ImageRequest
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.eldero.android.app.jim.base.R

// 服务器错误状态提示
internal object ErrorStateBinder : (View, Any?) -> Unit {
    override fun invoke(view: View, tag: Any?) {
        val errorImageView = view.findViewById<ImageView>(R.id.iv_state)
        val errorTextView = view.findViewById<TextView>(R.id.tv_state)
        val hintTextView = view.findViewById<TextView>(R.id.tv_state_hint)
        // Only the button's label is set here; this binder attaches no click listener.
        val refreshButton = view.findViewById<Button>(R.id.btn_refresh)
        val imageLoader = Coil.imageLoader(errorImageView.context)
        val request = ImageRequest.Builder(errorImageView.context).apply {
            data(R.drawable.im_ic_state_server_error)
            target(errorImageView)
        }.build()
        // The request is queued, not awaited, so the texts are set without waiting for the image.
        imageLoader.enqueue(request)
        errorTextView.text = "服务器出错了"
        hintTextView.text = "服务器出错了，请稍后再试"
        refreshButton.text = "刷新"
    }
}
