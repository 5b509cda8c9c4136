/*
 * Returns the activity's default ViewModel factory, read again on each invocation rather than
 * captured at construction.
 */
package com.eldero.android.chat.ui.file.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProducer(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke() =
        activity.defaultViewModelProviderFactory
}
