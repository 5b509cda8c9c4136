/*
 * Yields CreationExtras for view model creation: the caller's producer result when it is non-null,
 * otherwise the activity's default extras.
 */
package com.eldero.android.app.jim.selector.ui.group

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class SelectFromGroupExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        return activity.defaultViewModelCreationExtras
    }
}
