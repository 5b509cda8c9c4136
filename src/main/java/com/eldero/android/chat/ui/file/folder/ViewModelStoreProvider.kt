package com.eldero.android.chat.ui.file.folder

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * A ViewModelStoreProvider that provides the ViewModel store of the [ComponentActivity] associated with this instance.
 *
 * @property activity The [ComponentActivity] that owns the ViewModel store.
 */
class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    /**
     * Called when the ViewModel store is requested.
     *
     * @return The [ViewModelStore] of the [ComponentActivity].
     */
    override fun invoke(): ViewModelStore {
        // The store is read on each call, so callers get the activity's current store.
        return activity.viewModelStore
    }
}
