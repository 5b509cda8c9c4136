/*
 * Applies each emitted folder list to the screen. An empty list hides the list area and shows the
 * empty state. A non-empty list shows the list, adds or removes a footer to match toggle mode, and
 * resets the select-all label. The models are assigned last in both cases.
 */
package com.eldero.android.chat.ui.file.folder

import com.eldero.android.app.jim.utils.invisible
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.chat.data.bean.response.FolderItem
import com.eldero.android.chat.ui.file.setting.FileSettingActivity
import com.eldero.android.platform.recyclerviewx.BindingAdapter

import kotlinx.coroutines.flow.FlowCollector

internal class FileListCollector(
    private val activity: FolderSettingActivity,
) : FlowCollector<List<FolderItem>> {
    override suspend fun emit(value: List<FolderItem>) {
        val adapter = activity.binding.rvFileSetting.adapter as BindingAdapter
        if (value.isEmpty()) {
            activity.binding.llFileSetting.invisible()
            activity.binding.statusView.showEmpty()
        } else {
            activity.binding.llFileSetting.visible()
            activity.binding.statusView.hideView()
            val footer = FileSettingActivity.Footer();
            // A footer is added only in toggle mode when none exists, and removed only outside
            // toggle mode when one does, so repeated emissions do not stack footers.
            if (adapter.toggleMode && adapter.footerCount == 0) {
                adapter.addFooter(footer, animation = true);
            } else if (!adapter.toggleMode && adapter.footerCount > 0) {
                adapter.removeFooter(footer, true);
            }
            if (adapter.toggleMode) {
                activity.binding.tvFileSettingChooseAll.text =
                    if (adapter.isCheckedAll) "取消全选" else "全选"
            }
        }
        adapter.models = value
    }
}
