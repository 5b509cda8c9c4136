/*
 * Sets up a state view for a server error. It loads the server-error icon, sets a title saying the
 * server failed, a hint asking the user to try again later, and a refresh label on the retry
 * button. The payload is ignored.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.eldero.android.app.jim.base.R

private object ChatSearchAllFragmentInitStateErrorBinder : (View, Any?) -> Unit {

    override fun invoke(root: View, payload: Any?) {
        val stateIcon = root.findViewById<ImageView>(R.id.iv_state)
        val stateTitle = root.findViewById<TextView>(R.id.tv_state)
        val stateMessage = root.findViewById<TextView>(R.id.tv_state_hint)
        val retryButton = root.findViewById<Button>(R.id.btn_refresh)
        stateIcon.load(R.drawable.im_ic_state_server_error)
        stateTitle.text = "服务器出错了"
        stateMessage.text = "服务器出错了，请稍后再试"
        retryButton.text = "刷新"
    }
}
