/*
 * Suspends while collecting the fragment's selected-user flow, passing each emitted selection to
 * UserSelectedListCollector.
 */
package com.eldero.android.app.jim.selector.ui.search

class SelectedListObserver(private val fragment: SelectFromSearchUserFragment) {

    suspend fun observe() {
        // 观察已选列表，更新各个 item 的选中状态
        fragment.selectedStates.run {
            selectedList.collect(UserSelectedListCollector(fragment))
        }
    }

}
