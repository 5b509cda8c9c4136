/*
 * A Parcelable callback that sets up a restorable dialog's newly inflated view binding, and that
 * survives recreation in saved state.
 */
package com.eldero.android.platform.architecture.ui.fragment.dialog

import android.os.Parcelable
import androidx.viewbinding.ViewBinding

/**
 * [BaseRestoreDialogFragment] 的视图处理器：布局创建后由它设置视图；可序列化，
 * 弹窗销毁重建时随状态保存并恢复
 */
interface ViewHandlerListener : Parcelable {
    fun convertView(binding: ViewBinding, dialog: BaseRestoreDialogFragment<*, *>)
}
