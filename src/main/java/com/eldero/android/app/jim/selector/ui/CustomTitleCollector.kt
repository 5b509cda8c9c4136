/*
 * Sets the toolbar title from each emitted string, and falls back to the scene's own title when
 * the string is empty.
 */
package com.eldero.android.app.jim.selector.ui

import kotlinx.coroutines.flow.FlowCollector

internal class CustomTitleCollector(private val selector: PersonSelector) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        selector.binding.includeTopToolbar.tvTitle.text =
            value.takeIf { it.isNotEmpty() } ?: selector.selectedStates.selectScene.title
    }

}
