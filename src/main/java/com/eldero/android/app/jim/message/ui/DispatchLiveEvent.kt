package com.eldero.android.app.jim.message.ui

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.dispatchLiveEvent(block: suspend CoroutineScope.(Any?) -> Unit, dispatch: Any?) {
    block(dispatch)
}
