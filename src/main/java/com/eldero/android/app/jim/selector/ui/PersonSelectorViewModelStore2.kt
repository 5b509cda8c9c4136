/*
 * Returns the given activity's ViewModelStore on each call, putting off the lookup until a store
 * is requested.
 */
package com.eldero.android.app.jim.selector.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PersonSelectorViewModelStore2(private val thisViewModels: ComponentActivity): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}
