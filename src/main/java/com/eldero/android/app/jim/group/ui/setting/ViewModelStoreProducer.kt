/*
 * Returns the activity's ViewModelStore, which ties any ViewModels kept in it to that activity.
 */
package com.eldero.android.app.jim.group.ui.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
