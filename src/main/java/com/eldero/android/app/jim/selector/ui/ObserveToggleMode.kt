/*
 * Passes each toggle mode emission to a ToggleModeCollector while collecting.
 */
package com.eldero.android.app.jim.selector.ui

internal suspend fun PersonSelector.observeToggleMode() {
    selectedStates.toggleMode.collect(ToggleModeCollector(this))
}
