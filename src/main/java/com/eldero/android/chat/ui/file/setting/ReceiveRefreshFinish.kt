package com.eldero.android.chat.ui.file.setting

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.platform.eventbus.internal.EventBusScope
import com.eldero.android.platform.eventbus.receiveEventLive
import kotlinx.coroutines.CoroutineScope

/** Runs [block] in this scope for every [RefreshFinish] event whose tag matches [tags] (any tag when empty). */
internal suspend fun EventBusScope.receiveRefreshFinish(owner: LifecycleOwner, tags: Array<String> = emptyArray(), block: (suspend CoroutineScope.(Any) -> Unit)) {
    // Same as receiveLoadFinish but for RefreshFinish; owner's lifecycle decides when events are
    // delivered.
    owner.receiveEventLive<RefreshFinish>(*tags, block = block)
}
