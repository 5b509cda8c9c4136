/*
 * Supplies ViewModel creation extras: it uses the caller's producer when one is given and returns
 * non-null extras, and otherwise the activity's default extras.
 */
package com.eldero.android.chat.ui.file.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
