/*
 * Yields CreationExtras for ViewModel creation: the supplied producer's result if the producer is
 * non-null, else the activity's defaultViewModelCreationExtras.
 */
package com.eldero.android.app.jim.main.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
