/*
 * Fills a state layout with the server-error image, a title, a retry hint and the refresh button's
 * label, all fixed strings.
 */
package com.eldero.android.app.jim.selector.ui.group

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.eldero.android.app.jim.base.R

/**
 * 群组成员错误页初始化
 * 说明: _root 未使用。
 */
object ErrorStatePage : Function2<View, Any?, Unit> {
    override fun invoke(vRoot: View, _root: Any?) {
        val errorImageView = vRoot.findViewById<ImageView>(R.id.iv_state)
        val errorTextView = vRoot.findViewById<TextView>(R.id.tv_state)
        val errorHintView = vRoot.findViewById<TextView>(R.id.tv_state_hint)
        // All four views are found by id in vRoot, so its layout must include iv_state, tv_state,
        // tv_state_hint and btn_refresh.
        val refreshButton = vRoot.findViewById<Button>(R.id.btn_refresh)
        errorImageView.load(R.drawable.im_ic_state_server_error)
        errorTextView.setText("服务器出错了")
        errorHintView.setText("服务器出错了，请稍后再试")
        refreshButton.setText("刷新")
    }
}
