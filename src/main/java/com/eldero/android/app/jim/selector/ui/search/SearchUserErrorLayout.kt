/*
 * Fills a state view with the server-error image, title, hint and refresh-button label, ignoring
 * the state argument.
 */
package com.eldero.android.app.jim.selector.ui.search

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.eldero.android.app.jim.base.R

object SearchUserErrorLayout : (View, Any?) -> Unit {

    override fun invoke(view: View, state: Any?) {
        // All four ids must exist in the passed view; a missing one yields null and fails with a
        // null pointer on first use.
        val ivState = view.findViewById<ImageView>(R.id.iv_state)
        val tvState = view.findViewById<TextView>(R.id.tv_state)
        val tvStateHint = view.findViewById<TextView>(R.id.tv_state_hint)
        val btnRefresh = view.findViewById<Button>(R.id.btn_refresh)
        // Coil loads the drawable asynchronously into the image view.
        ivState.load(R.drawable.im_ic_state_server_error)
        tvState.text = "服务器出错了"
        tvStateHint.text = "服务器出错了，请稍后再试"
        btnRefresh.text = "刷新"
    }

}
