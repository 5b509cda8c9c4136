/*
 * Waits on the EventBus channel for NeedReInit events with an accepted tag. Each one is delivered
 * to block through a fresh LiveData observed by owner, so block is launched in scope only once
 * owner is active.
 */
package com.eldero.android.app.jim.im.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.eldero.android.app.jim.base.data.model.event.NeedReInit
import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend inline fun receiveNeedReInitLive(
    filterTags: Array<String>,
    owner: LifecycleOwner,
    scope: EventBusScope,
    crossinline block: suspend CoroutineScope.(Any) -> Unit
) {
    for (event in com.eldero.android.platform.eventbus.EventBus.channel) {
        if (event.event is NeedReInit) {
            if (filterTags.isEmpty() || event.tag in filterTags) {
                //use liveData
                val liveData = MutableLiveData<Any>()
                liveData.observe(
                    owner,
                    Observer {
                        scope.launch {
                            block(it)
                        }
                    }
                )
                // The value is set after the observer is registered, so it arrives at once if
                // owner is active, or later when it becomes active; LiveData requires this on the
                // main thread.
                liveData.value = event.event
            }
        }
    }
}
