/*
 * A Parcelable dismiss callback, so a restorable dialog can keep it across recreation.
 */
package com.eldero.android.platform.architecture.ui.fragment.dialog

import android.content.DialogInterface
import android.os.Parcelable

/**
 * [BaseRestoreDialogFragment] 的关闭监听；可序列化，弹窗销毁重建时随状态保存并恢复
 */
interface OnDialogDismissListener : Parcelable {
    fun onDismiss(dialog: DialogInterface)
}
