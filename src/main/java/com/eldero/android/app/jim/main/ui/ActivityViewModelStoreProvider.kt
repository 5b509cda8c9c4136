/*
 * Returns the activity's ViewModelStore on each invocation, so ViewModels obtained through it
 * share the activity's lifetime.
 */
package com.eldero.android.app.jim.main.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
