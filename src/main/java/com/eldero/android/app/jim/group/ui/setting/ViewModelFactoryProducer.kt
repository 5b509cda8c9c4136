/*
 * Returns the activity's default ViewModelProvider.Factory on every call, so ViewModels are
 * created by the activity's own factory.
 */
package com.eldero.android.app.jim.group.ui.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
