package com.eldero.android.app.jim.message.ui

import ni.CoroutineScope

internal suspend fun CoroutineScope.dispatchLiveEvent(block: suspend CoroutineScope.(Any?) -> Unit, dispatch: Any?) {
    block(dispatch)
}
