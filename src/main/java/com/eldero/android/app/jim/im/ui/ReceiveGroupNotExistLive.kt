/*
 * Suspends while reading events from the shared EventBus channel, and hands each GroupNotExist
 * event whose tag passes the filter to block. Each event goes through its own single-use LiveData
 * observed by owner, so delivery waits until owner is active, and block then runs as a new
 * coroutine in scope.
 */
package com.eldero.android.app.jim.im.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.eldero.android.app.jim.base.data.model.event.group.GroupNotExist
import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend inline fun receiveGroupNotExistLive(
    filterTags: Array<String>,
    owner: LifecycleOwner,
    scope: EventBusScope,
    crossinline block: suspend CoroutineScope.(Any) -> Unit
) {
    for (event in com.eldero.android.platform.eventbus.EventBus.channel) {
        if (event.event is GroupNotExist) {
            // An empty filterTags accepts every tag; otherwise the tag must match an entry
            // exactly.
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
                liveData.value = event.event
            }
        }
    }
}
