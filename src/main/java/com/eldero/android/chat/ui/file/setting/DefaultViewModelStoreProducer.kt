/*
 * Returns the activity's ViewModelStore, read on each invocation, so ViewModels are kept in that
 * activity's store.
 */
package com.eldero.android.chat.ui.file.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DefaultViewModelStoreProducer(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke() =
        activity.viewModelStore
}
