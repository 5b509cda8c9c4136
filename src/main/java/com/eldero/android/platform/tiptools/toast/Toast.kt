/*
 * Shows toasts from text, a string resource or a text receiver. Every path ends in the text
 * overload, which shows the toast on the main thread and stores it in TipToolsConfig.
 */
package com.eldero.android.platform.tiptools.toast

import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.eldero.android.platform.tiptools.TipToolsConfig

/**
 * Shows [msg] as a short toast, from any thread; a new toast replaces the one showing. An empty
 * or null message shows nothing.
 */
@JvmOverloads
fun toast(msg: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    // Checked before any thread switch, so nothing is posted for empty text.
    if (msg.isNullOrEmpty()) return
    val show = {
        TipToolsConfig.toast?.cancel()
        TipToolsConfig.toast = Toast.makeText(TipToolsConfig.app, msg, duration).apply { show() }
    }
    // Looper.myLooper is null on a thread without a looper, and that case also takes the post
    // path.
    if (Looper.myLooper() == Looper.getMainLooper()) show() else TipToolsConfig.mainHandler.post(show)
}

/** Shows the string [id] as a short toast. */
@JvmOverloads
fun toast(@StringRes id: Int, duration: Int = Toast.LENGTH_SHORT) {
    toast(TipToolsConfig.app.getString(id), duration)
}

/** Shows this text as a short toast. */
@JvmName("toastText")
fun CharSequence?.toast(duration: Int = Toast.LENGTH_SHORT) = toast(this, duration)
