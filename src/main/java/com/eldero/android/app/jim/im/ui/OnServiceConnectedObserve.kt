package com.eldero.android.app.jim.im.ui

/**
 * Starts WebSocket observation once the service connects; it suspends for as long as
 * observeWSMessage does.
 */
private suspend fun ChatMsgStateHolder.onServiceConnectedObserve() {
    observeWSMessage()
}
