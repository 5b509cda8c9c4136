/*
 * Feeds every keyword from the flow into a LoadCollector bound to the activity.
 */
package com.eldero.android.chat.ui.file.setting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CollectLoads(receiver: Flow<String>, launchScope: CoroutineScope, activity: FileSettingActivity) {
    receiver.collect(LoadCollector<String>(launchScope, activity))
}
