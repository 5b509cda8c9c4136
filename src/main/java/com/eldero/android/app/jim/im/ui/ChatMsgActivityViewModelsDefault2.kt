/*
 * Returns the activity's ViewModelStore on each call, so ViewModels are kept in that activity's
 * store.
 */
package com.eldero.android.app.jim.im.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ChatMsgActivityViewModelsDefault2(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
