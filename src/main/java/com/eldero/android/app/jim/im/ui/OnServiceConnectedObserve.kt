/*
 * Starts websocket message observation for the holder and suspends as long as observeWSMessage
 * does.
 */
package com.eldero.android.app.jim.im.ui

internal suspend fun ChatMsgStateHolder.onServiceConnectedObserve() {
    observeWSMessage()
}
