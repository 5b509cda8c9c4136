/*
 * Calls the block directly on launchScope with this as argument, so nothing is launched.
 */
package com.eldero.android.chat.ui.file.setting

import kotlinx.coroutines.CoroutineScope

internal suspend fun Any.relayEvent(launchScope: CoroutineScope, block: (suspend CoroutineScope.(Any) -> Unit)) {
    launchScope.block(this)
}
