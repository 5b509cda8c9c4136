package com.eldero.android.chat.ui.file.folder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector instance that searches files based on user input.
 *
 * @property scope The CoroutineScope in which the collection runs.
 * @property activity The FolderSettingActivity instance that owns the search functionality.
 */
class SearchInputCollector(private val scope: CoroutineScope, private val activity: FolderSettingActivity) : FlowCollector<String> {
    /**
     * Called when a new search input is collected. An empty input resets the file list.
     *
     * @param value The search input string.
     */
    override suspend fun emit(value: String) {
        // An empty input restores the full list rather than searching with an empty keyword, which
        // would match every item.
        when (value) {
            "" -> activity.viewStates.resetFileList()
            else -> activity.searchFile(value)
        }
    }
}
