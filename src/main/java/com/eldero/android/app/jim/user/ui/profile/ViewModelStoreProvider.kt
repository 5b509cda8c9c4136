/*
 * Returns the activity's ViewModelStore on each invoke, acting as a lazy supplier of it.
 */
package com.eldero.android.app.jim.user.ui.profile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
