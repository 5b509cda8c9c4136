/*
 * Fills a state view with the empty-list look: Coil loads a fixed image into the iv_state view,
 * and tv_state gets a fixed no-messages text.
 */
package com.eldero.android.app.jim.message.ui

import coil.Coil
import coil.request.ImageRequest
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.eldero.android.app.jim.base.R

// 空状态提示
internal object EmptyStateBinder : (View, Any?) -> Unit {
    override fun invoke(view: View, tag: Any?) {
        val emptyImageView = view.findViewById<ImageView>(R.id.iv_state)
        val emptyTextView = view.findViewById<TextView>(R.id.tv_state)
        // The loader comes from the image view's own context, so the binder needs no fragment or
        // activity reference.
        val imageLoader = Coil.imageLoader(emptyImageView.context)
        val request = ImageRequest.Builder(emptyImageView.context).apply {
            data(R.drawable.im_ic_state_page_lost)
            target(emptyImageView)
        }.build()
        // enqueue does not wait, so the text below is set before the image appears.
        imageLoader.enqueue(request)
        emptyTextView.text = "暂无消息"
    }
}
