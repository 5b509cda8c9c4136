/*
 * Fills a state view with a server-error picture and fixed title, hint and button texts, ignoring
 * the item it is given.
 */
package com.eldero.android.app.jim.selector.ui.search

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.eldero.android.app.jim.base.R

internal object ErrorStateBinder : (View, Any?) -> Unit {

    override fun invoke(itemView: View, item: Any?) {
        // Each of these four ids must exist in the bound layout, or the first use of the missing
        // view fails.
        val ivState = itemView.findViewById<ImageView>(R.id.iv_state)
        val tvState = itemView.findViewById<TextView>(R.id.tv_state)
        val tvStateHint = itemView.findViewById<TextView>(R.id.tv_state_hint)
        val btnRefresh = itemView.findViewById<Button>(R.id.btn_refresh)
        ivState.load(R.drawable.im_ic_state_server_error)
        tvState.text = "服务器出错了"
        tvStateHint.text = "服务器出错了，请稍后再试"
        btnRefresh.text = "刷新"
    }
}
