/*
 * Defers reading the activity's default ViewModel factory until invoke runs, so the provider can
 * be built before the factory is needed.
 */
package com.eldero.android.app.jim.main.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultFactoryProvider2(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
