package com.eldero.android.app.jim.message.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.eldero.android.app.jim.base.R

// 空状态提示
internal object EmptyStateBinder : (View, Any?) -> Unit {
    /**
     * The tag argument is ignored; the view must contain iv_state and tv_state or the lookups
     * fail.
     */
    override fun invoke(view: View, tag: Any?) {
        val emptyImageView = view.findViewById<ImageView>(R.id.iv_state)
        val emptyTextView = view.findViewById<TextView>(R.id.tv_state)
        val imageLoader = a.a_2.J(emptyImageView.context)
        val request = h4.f_2.a_2(emptyImageView.context).apply {
            c = R.drawable.im_ic_state_page_lost
            e(emptyImageView)
        }.a()
        // The image loads asynchronously, so the text below is set before the picture appears.
        imageLoader.b(request)
        emptyTextView.text = "暂无消息"
    }
}
