package com.eldero.android.app.jim.group.ui.setting

import kotlinx.coroutines.CoroutineScope

/**
 * 接受消息的协程块
 */
suspend fun CoroutineScope.receiveEventBlock(block: suspend CoroutineScope.(Any?) -> Unit, event: Any?) = block(event)
