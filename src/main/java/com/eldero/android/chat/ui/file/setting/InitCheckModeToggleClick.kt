/*
 * Toggles selection mode, but only when at least one item is in NORMAL state. If none is, it shows
 * a toast and leaves the mode unchanged. Before toggling, it hides the soft keyboard if one is
 * showing.
 */
package com.eldero.android.chat.ui.file.setting

import android.view.View
import com.eldero.android.chat.data.bean.response.FileListResponse.FileItem
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.softinput.hasSoftInput
import com.eldero.android.platform.softinput.hideSoftInput
import com.eldero.android.platform.tiptools.toast.toast

/*** 切换选择模式 ***/
class InitCheckModeToggleClick(val adapter: BindingAdapter,val activity: FileSettingActivity): Function1<View,Unit>{
    override fun invoke(it: View) {
        (adapter.models as? List<FileItem>)?.let { list ->
            val selecteds = list.asSequence().filter(InitCheckModeNormalFilter).map(
                InitCheckModeIdentity).toList()//得到可选文件对象列表
            if (selecteds.isEmpty()) {
                toast("当前无可选文件")
                return
            }
            // The keyboard is hidden only after the empty check passes, so a rejected toggle
            // leaves it open.
            if (activity.hasSoftInput()){
                activity.hideSoftInput()
            }
            // Toggle sits inside the let, so nothing happens when models is null or not a List.
            adapter.toggle()// 打开/关闭选择器

        }
    }
}
