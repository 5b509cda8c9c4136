/*
 * Builds the creation extras for a new view model and falls back through three sources on every
 * call.
 */
package com.eldero.android.app.jim.contact.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

/**
 * The owner delegate is read only when no explicit producer was given, so its lazy initialization
 * happens only in that case.
 */
class CreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?,
                             private val ownerDelegate: Lazy<ViewModelStoreOwner>): (() -> CreationExtras) {

    // Prefers the explicit producer, then the owner's defaults, then empty extras.
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?:
    (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty

}
