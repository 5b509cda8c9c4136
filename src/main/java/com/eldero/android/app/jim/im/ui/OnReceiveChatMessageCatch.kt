/*
 * A lambda with a GScope receiver that just logs the throwable, tagged ChatMsgStateHolder.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.scope.GScope

val OnReceiveChatMessageCatch: GScope.(Throwable) -> Unit = {
    LogDog.e(it, "ChatMsgStateHolder")
}
