/*
 * Forwards each toggleMode value to the toggle-mode collector, suspending while collecting.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

suspend fun SelectFromHierarchy.observeToggleModeStates() {
    selectedStates.toggleMode.collect(SelectFromHierarchyToggleModeCollector(this))
}
