package com.eldero.android.chat.ui.file.folder

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A producer that provides the creation extras of the [ComponentActivity] associated with this instance.
 *
 * If the [extrasProducer] lambda returns a non-null value, it is used as the creation extras. Otherwise, the default creation extras of the [activity] are used.
 *
 * @param extrasProducer A lambda that returns the creation extras, or null.
 * @param activity The [ComponentActivity] that owns the default creation extras.
 */
class CreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : Function0<CreationExtras> {
    /**
     * Called when the creation extras are requested.
     *
     * @return The [CreationExtras] to use.
     */
    override fun invoke(): CreationExtras {
        // A producer that is absent falls back to the activity's default extras; a producer that
        // is set always takes precedence.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
