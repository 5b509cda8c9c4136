/*
 * Its FlowCollector receiver fits the shape of a flow catch action; it only logs the throwable
 * under the ChatMsgStateHolder tag and emits nothing.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.data.model.im.ws.JIMWSMessage
import com.eldero.android.app.jim.base.data.model.im.ws.JIMWSMessageData
import com.eldero.android.platform.logdog.LogDog
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<JIMWSMessage<JIMWSMessageData>>.observeWSMessageCatch(e: Throwable) {
    LogDog.e(e, "ChatMsgStateHolder")
}
