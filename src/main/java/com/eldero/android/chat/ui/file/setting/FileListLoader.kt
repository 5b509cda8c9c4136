/*
 * Collects the screen's file-list state and switches the refresh layout to loading for null, empty
 * for an empty list, or content. In the content state it adds or removes the footer to match the
 * adapter's toggle mode. In toggle mode it also carries the user's selection over to the new list
 * by pkValue. collect suspends for as long as the flow runs, so this needs its own coroutine.
 */
package com.eldero.android.chat.ui.file.setting

import com.eldero.android.app.jim.utils.invisible
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.chat.data.bean.response.FileListResponse
import com.eldero.android.platform.recyclerviewx.utils.getBindingAdapter

internal suspend fun FileSettingActivity.collectFileList() {
    viewStates.fileList.collect {
        val adapter = binding.rvFileSetting.getBindingAdapter()
        if (it == null) {
            binding.llFileSetting.invisible()
            binding.refreshLayout.showLoading()
        } else if (it.isEmpty()) {
            binding.llFileSetting.invisible()
            binding.refreshLayout.showEmpty()
        } else {
            binding.llFileSetting.visible()
            binding.refreshLayout.showContent()
            val footer = FileSettingActivity.Footer()

            if (adapter.toggleMode && adapter.footerCount == 0) {
                adapter.addFooter(footer, animation = true)
            } else if (!adapter.toggleMode && adapter.footerCount > 0) {
                adapter.removeFooter(footer, true)
            }
            if (adapter.toggleMode) {
                // Checked positions refer to the old models, so they are mapped to pkValues before
                // models is replaced. For example, checked [0,2] over [A,B,C] keeps A and C
                // selected wherever they sit in the new list.
                val checkedPosition = adapter.checkedPosition
                val newList = checkedPosition.map { (adapter.models as? List<FileListResponse.FileItem>)?.get(it)?.pkValue }
                val newSet = newList.toHashSet()
                adapter.models = it.map { fileItem ->
                    fileItem.copy(selected = newSet.contains(fileItem.pkValue))
                }
                binding.tvFileSettingChooseAll.text = if (adapter.isCheckedAll) {
                    "取消全选"
                } else {
                    "全选"
                }
            } else {
                adapter.models = it
            }
        }
    }
}
