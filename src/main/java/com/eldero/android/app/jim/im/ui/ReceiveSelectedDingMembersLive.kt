/*
 * Reads the EventBus channel and forwards each SelectedDingMembers event with an accepted tag to
 * block. An empty filterTags accepts any tag. A new LiveData per event, observed by owner, holds
 * delivery until owner is active.
 */
package com.eldero.android.app.jim.im.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.eldero.android.app.jim.base.data.model.event.im.chat.SelectedDingMembers
import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend inline fun receiveSelectedDingMembersLive(
    filterTags: Array<String>,
    owner: LifecycleOwner,
    scope: EventBusScope,
    crossinline block: suspend CoroutineScope.(Any) -> Unit
) {
    for (event in com.eldero.android.platform.eventbus.EventBus.channel) {

        if (event.event is SelectedDingMembers) {
            if (filterTags.isEmpty() || event.tag in filterTags) {
                //use liveData
                val liveData = MutableLiveData<Any>()
                liveData.observe(
                    owner,
                    Observer {
                        // Launching block instead of calling it keeps a suspending block out of
                        // the observer callback; the coroutine's lifetime follows scope.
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
