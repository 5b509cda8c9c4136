/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, so the factory
 * is read at call time.
 */
package com.eldero.android.app.jim.selector.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PersonSelectorViewModelFactory4(private val thisViewModels: ComponentActivity): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
