/*
 * Listens on the event bus scope for SendBusinessCardSuccess events with a matching tag and runs
 * the given block for each, routing every event through a throwaway LiveData so that the block
 * starts only once the lifecycle owner is active.
 */
package com.eldero.android.app.jim.user.ui.profile

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BusinessCardEventReceiver(
    private val tags: Array<String>,
    private val owner: LifecycleOwner,
    private val coroutineScope: EventBusScope,
    private val block: suspend CoroutineScope.(UserProfileActivity.SendBusinessCardSuccess) -> Unit,
) {

    suspend fun run() {
        coroutineScope.forEach {
            if (it.event is UserProfileActivity.SendBusinessCardSuccess) {
                // An empty tags array accepts every tag.
                if (tags.isEmpty() || it.tag in tags) {
                    // A fresh LiveData per event holds it until owner is at least STARTED; if
                    // owner is already destroyed the observer is never added and the event is
                    // dropped.
                    MutableLiveData<Any>().run {
                        observe(owner) { event ->
                            coroutineScope.launch { block(event as UserProfileActivity.SendBusinessCardSuccess) }
                        }
                        value = it.event
                    }
                }
            }
        }
    }
}
