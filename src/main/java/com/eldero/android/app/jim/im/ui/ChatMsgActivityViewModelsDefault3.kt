/*
 * Yields CreationExtras from the optional producer when one is given, and otherwise the activity's
 * default creation extras.
 */
package com.eldero.android.app.jim.im.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ChatMsgActivityViewModelsDefault3(private val extrasProducer: (() -> CreationExtras)?,private val activity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = (extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras)
}
