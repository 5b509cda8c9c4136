/*
 * Returns the activity's default ViewModel factory, read on each invoke rather than once at
 * construction.
 */
package com.eldero.android.app.jim.user.ui.profile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
