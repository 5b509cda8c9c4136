/*
 * Fills the shared state layout for the empty case: loads the lost-page drawable into the state
 * image and puts a fixed message in the state text; the second argument is ignored.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.eldero.android.app.jim.base.R

/**
 * 选人-从组织架构选人中空页面的绑定
 */
internal object EmptyStateBinder : Function2<View, Any?, Unit> {
    override fun invoke(root: View, o: Any?) {
        val emptyImageView = root.findViewById<ImageView>(R.id.iv_state)
        val emptyTextView = root.findViewById<TextView>(R.id.tv_state)
        emptyImageView.load(R.drawable.im_ic_state_page_lost)
        emptyTextView.text = "未获取到联系人"
    }
}
