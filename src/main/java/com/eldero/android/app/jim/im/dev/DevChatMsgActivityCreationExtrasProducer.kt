/*
 * Supplies ViewModel creation extras, using the given producer when one is passed and otherwise
 * the activity's defaults.
 */
package com.eldero.android.app.jim.im.dev

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DevChatMsgActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override operator fun invoke() =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
