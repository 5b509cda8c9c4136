/*
 * Passes each custom title emission to a CustomTitleCollector while collecting.
 */
package com.eldero.android.app.jim.selector.ui

/**
 * 自定义标题
 */
internal suspend fun PersonSelector.observeCustomTitle() {
    selectedStates.customTitle.collect(CustomTitleCollector(this))
}
