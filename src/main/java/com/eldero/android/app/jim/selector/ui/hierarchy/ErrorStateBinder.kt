/*
 * Fills the same state layout for the server-error case: it sets the error image and a title, and
 * it also expects a hint text and a refresh button to be present, setting fixed text on both; the
 * second argument is ignored.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.eldero.android.app.jim.base.R

/**
 * 选人-从组织架构选人中错误页面的绑定
 */
internal object ErrorStateBinder : Function2<View, Any?, Unit> {
    override fun invoke(root: View, o: Any?) {
        val errorImageView = root.findViewById<ImageView>(R.id.iv_state)
        val errorTextView = root.findViewById<TextView>(R.id.tv_state)
        errorImageView.load(R.drawable.im_ic_state_server_error)
        errorTextView.text = "服务器出错了"
        root.findViewById<TextView>(R.id.tv_state_hint).text = "服务器出错了，请稍后再试"
        root.findViewById<Button>(R.id.btn_refresh).text = "刷新"
    }
}
