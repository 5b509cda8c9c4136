package com.eldero.android.chat.ui.file.setting

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.platform.eventbus.internal.EventBusScope
import com.eldero.android.platform.eventbus.receiveEventLive
import kotlinx.coroutines.CoroutineScope

/** Runs [block] in this scope for every [LoadFinish] event whose tag matches [tags] (any tag when empty). */
internal suspend fun EventBusScope.receiveLoadFinish(owner: LifecycleOwner, tags: Array<String> = emptyArray(), block: (suspend CoroutineScope.(Any) -> Unit)) {
    // The spread passes the array as varargs, so an empty default means no tag filter. Block runs
    // in this EventBusScope.
    owner.receiveEventLive<LoadFinish>(*tags, block = block)
}
