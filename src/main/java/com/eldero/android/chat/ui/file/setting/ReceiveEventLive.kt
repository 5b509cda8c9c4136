/*
 * Listens on the event bus for UpdateFileListEvent, optionally limited to the given tags (an empty
 * tags list accepts all tags), and runs func for each match. Each event is set into a fresh
 * MutableLiveData observed by owner, so func is launched only while the owner is at least started.
 * consume cancels the subscription when the loop ends or fails.
 */
package com.eldero.android.chat.ui.file.setting

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.eldero.android.app.jim.base.data.model.event.UpdateFileListEvent
import com.eldero.android.platform.eventbus.EventBus
import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.launch

internal suspend inline fun EventBusScope.receiveUpdateFileList(vararg tags: String, owner: LifecycleOwner, noinline func: suspend CoroutineScope.(event: Any?) -> Unit) {
    EventBus.listener().openSubscription().consume { for (stickyEvent in this) {
        val event = stickyEvent.event
        if (event !is UpdateFileListEvent) {
            continue
        }
        if (tags.isNotEmpty() && stickyEvent.tag !in tags) {
            continue
        }
        val liveData = MutableLiveData<Any?>()
        liveData.observe(owner) { launch { func(it) } }
        liveData.value = event
    } }
}
