/*
 * Reloads the activity's file list for each emitted value, clearing the refresh layout's
 * no-more-data state before getData.
 */
package com.eldero.android.chat.ui.file.setting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Reloads the file list for every emitted keyword. */
class LoadCollector<T>(
    private val launchScope: CoroutineScope,
    private val activity: FileSettingActivity
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-String value fails this cast with ClassCastException.
        val keyword = value as String
        activity.binding.refreshLayout.setNoMoreData(false)
        activity.getData(keyword, true)
    }
}
