/*
 * Reads the event channel and passes only ScreenSecurityChange events, optionally filtered by tag,
 * to a block. The block is launched in the given scope while the lifecycle owner is active.
 */
package com.eldero.android.app.jim.group.ui.setting

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eldero.android.app.jim.base.data.model.event.im.chat.ScreenSecurityChange
import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun receiveScreenSecurityChanges(
    tags: Array<String>,
    owner: LifecycleOwner,
    coroutineScope: EventBusScope,
    block: suspend CoroutineScope.(Any?) -> Unit,
) {
    for (eventScope in eventChannel()) {
        if (eventScope.event !is ScreenSecurityChange) continue
        // An empty tags array accepts every tag.
        if (tags.isNotEmpty() && eventScope.tag !in tags) continue

        // Delivered through LiveData so the block only runs while the owner is active
        val eventLiveData: LiveData<Any?> = MutableLiveData()
        // Each event gets a fresh LiveData, so each observer receives only that one event. The
        // observer stays registered until the owner is destroyed.
        eventLiveData.observe(owner) { event ->
            coroutineScope.launch { block(event) }
        }

        (eventLiveData as MutableLiveData<Any?>).value = eventScope.event
    }
}
