/*
 * Object acting as a (View, Any?) function that fills the error state page's image, message, hint
 * and refresh button label with fixed values.
 */
package com.eldero.android.chat.ui.file.setting

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.eldero.android.app.jim.base.R

/** Fills the state page shown when loading the files failed. */
private object ErrorStateBinder : ((View, Any?) -> Unit) {
    /**
     * The payload p is ignored, and all four ids must exist inside v or using the lookup throws.
     */
    override fun invoke(v: View, p: Any?) = v.run {
        val errorImageView = findViewById<ImageView>(R.id.iv_state)
        val errorTextView = findViewById<TextView>(R.id.tv_state)
        errorImageView.load(R.drawable.im_ic_state_server_error)
        errorTextView.text = "服务器出错了"
        findViewById<TextView>(R.id.tv_state_hint).text = "服务器出错了，请稍后再试"
        findViewById<Button>(R.id.btn_refresh).text = "刷新"
    }
}
