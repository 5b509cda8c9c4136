/*
 * Feeds each toggle-mode flag to ToggleModeCollector and suspends while collecting.
 */
package com.eldero.android.app.jim.selector.ui.search

internal suspend fun SelectFromSearchAllFragment.observeToggleMode() {
    selectedStates.toggleMode.collect(ToggleModeCollector(this))
}
