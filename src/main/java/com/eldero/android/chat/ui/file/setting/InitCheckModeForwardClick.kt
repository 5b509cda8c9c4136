/*
 * Handles forward in selection mode. It shows a toast and returns when no item is both selected
 * and NORMAL; otherwise it asks the activity to forward files.
 */
package com.eldero.android.chat.ui.file.setting

import android.view.View
import com.eldero.android.chat.data.bean.response.FileListResponse.FileItem
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.tiptools.toast.toast

/*** 转发 ***/
class InitCheckModeForwardClick(val adapter: BindingAdapter,val activity: FileSettingActivity): Function1<View,Unit>{
    override fun invoke(it: View) {
        (adapter.models as? List<FileItem>)?.let { list ->
            val selecteds = list.asSequence().filter(ForwardCheckSelectedFilter).map(
                ForwardCheckIdentity).toList()//将选择的文件得到选择文件对象列表
            if (selecteds.isEmpty()) {
                toast("请选择要转发的文件")
                return
            }
        }
        // Also runs when models is null or not a List, because the guard is skipped then.
        activity.forwardFiles()
    }
}
