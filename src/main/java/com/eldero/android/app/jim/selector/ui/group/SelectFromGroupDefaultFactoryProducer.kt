/*
 * Supplies the activity's default ViewModelProvider.Factory each time it is invoked, as the
 * factory producer for view model creation.
 */
package com.eldero.android.app.jim.selector.ui.group

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class SelectFromGroupDefaultFactoryProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
