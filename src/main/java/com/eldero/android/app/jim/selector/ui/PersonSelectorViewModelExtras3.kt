/*
 * Supplies CreationExtras for a view model lookup. It uses the producer's result when both the
 * producer and its result are non-null, and otherwise the activity's default extras.
 */
package com.eldero.android.app.jim.selector.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class PersonSelectorViewModelExtras3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val thisViewModels: ComponentActivity
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()?:thisViewModels.defaultViewModelCreationExtras
    }
}
