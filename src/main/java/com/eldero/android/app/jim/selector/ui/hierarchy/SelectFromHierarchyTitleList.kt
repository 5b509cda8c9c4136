/*
 * Forwards each titleList state to a TitleListCollector, suspending while collecting.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

suspend fun SelectFromHierarchy.observeTitleListStates() {
    viewStates.titleList.collect(TitleListCollector(this))
}
