/*
 * Hands out the activity's own ViewModelStore when invoked, so ViewModels share the activity's
 * lifetime.
 */
package com.eldero.android.app.jim.im.dev

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DevChatMsgActivityViewModelStoreProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override operator fun invoke() = activity.viewModelStore
}
