package com.eldero.android.app.jim.selector.ui.search

/**
 * Suspends while the shared toggle mode keeps emitting.
 */
internal suspend fun SelectFromSearchGroupFragment.observeToggleMode() {
    selectedStates.toggleMode.collect(GroupToggleModeCollector(this))
}
