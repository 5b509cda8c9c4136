/*
 * Suspends while collecting the fragment's multi-select toggle flow, passing each value to
 * UserToggleModeCollector.
 */
package com.eldero.android.app.jim.selector.ui.search

class ToggleModeObserver(private val fragment: SelectFromSearchUserFragment) {

    suspend fun observe() {
        // 观察多选状态的变化
        fragment.selectedStates.run {
            toggleMode.collect(UserToggleModeCollector(fragment))
        }
    }

}
