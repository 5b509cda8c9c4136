/*
 * Turns each emitted result list into a layout state and adapter data. Null shows loading; an
 * empty list, or one holding only a RandomOffset, shows empty; anything else shows content.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import com.eldero.android.platform.statelayout.Status
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import kotlinx.coroutines.flow.FlowCollector

/**
 * 列表状态和数据绑定
 */
internal class ChatSearchAllFragmentListCollector(private val fragment: ChatSearchAllFragment) :
    FlowCollector<List<Any>?> {

    override suspend fun emit(value: List<Any>?) {
        val refreshLayout = fragment.binding.refreshLayout
        if (value == null) {
            refreshLayout.showLoading()
        } else if (value.isEmpty() || (value.size == 1 && value[0] is RandomOffset)) {
            // If the layout is already EMPTY, it goes through loading before showEmpty runs again.
            if (refreshLayout.stateLayout?.status == Status.EMPTY) {
                refreshLayout.showLoading(null, false)
            }
            refreshLayout.showEmpty()
        } else {
            refreshLayout.showContent()
        }
        // Non-empty lists are passed as a new list built by toList. Null and empty lists pass
        // unchanged.
        fragment.binding.rvMessageList.bindingAdapter.setDifferModels(if (value.isNullOrEmpty()) value else value.toList())
    }
}
