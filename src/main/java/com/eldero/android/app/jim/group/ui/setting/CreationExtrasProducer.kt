/*
 * Supplies ViewModel creation extras for an activity, preferring a producer passed in by the
 * caller.
 */
package com.eldero.android.app.jim.group.ui.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // If no producer is given, the activity's default extras are returned; otherwise the
        // producer's result is used unchanged.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
