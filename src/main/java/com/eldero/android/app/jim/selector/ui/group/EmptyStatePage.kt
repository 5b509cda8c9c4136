/*
 * Fills a state layout with the lost-page image, loaded by Coil, and a fixed no-contacts text;
 * vRoot must contain views with ids iv_state and tv_state.
 */
package com.eldero.android.app.jim.selector.ui.group

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.eldero.android.app.jim.base.R

/**
 * 群组成员空数据页初始化
 * 说明: _root 未使用。
 */
object EmptyStatePage : Function2<View, Any?, Unit> {
    override fun invoke(vRoot: View, _root: Any?) {
        val emptyImageView = vRoot.findViewById<ImageView>(R.id.iv_state)
        val emptyTextView = vRoot.findViewById<TextView>(R.id.tv_state)
        emptyImageView.load(R.drawable.im_ic_state_page_lost)
        emptyTextView.text = "未搜索到相关联系人"
    }
}
