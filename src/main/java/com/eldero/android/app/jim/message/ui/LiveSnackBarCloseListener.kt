/*
 * Click action that closes the live notice by setting the stored showLiveSnackBar value to false,
 * ignoring the clicked view.
 */
package com.eldero.android.app.jim.message.ui

import android.view.View
import com.eldero.android.app.jim.message.internal.MessagePrefs

// 关闭直播提示
internal object LiveSnackBarCloseListener : (View) -> Unit {
    override fun invoke(it: View) {
        MessagePrefs.showLiveSnackBar.value = false
    }
}
