/*
 * Click callback that only shows a toast saying deletion inside a folder is unsupported.
 */
package com.eldero.android.chat.ui.file.folder

import android.view.View

import com.eldero.android.platform.tiptools.toast.toast

private object ShowDeleteUnsupportedToast : (View) -> Unit {
    override fun invoke(clickedView: View) {
        toast("文件夹内暂不支持删除")
    }
}
