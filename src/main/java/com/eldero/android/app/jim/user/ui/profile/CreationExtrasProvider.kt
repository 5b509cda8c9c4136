/*
 * Supplies ViewModel creation extras, calling the given producer on each invoke when one is
 * present and otherwise returning the activity's default extras.
 */
package com.eldero.android.app.jim.user.ui.profile

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
