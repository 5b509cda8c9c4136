/*
 * Supplies the activity's default ViewModelProvider.Factory, reading it from the activity at each
 * call rather than at construction.
 */
package com.eldero.android.app.jim.im.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ChatMsgActivityViewModelsDefault1(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
