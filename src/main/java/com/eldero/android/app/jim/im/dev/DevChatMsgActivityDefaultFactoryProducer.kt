/*
 * Returns the activity's default ViewModel factory each time it is invoked, as a function-typed
 * producer.
 */
package com.eldero.android.app.jim.im.dev

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DevChatMsgActivityDefaultFactoryProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override operator fun invoke() = activity.defaultViewModelProviderFactory
}
