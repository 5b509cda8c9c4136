/*
 * Produces the CreationExtras used to build a view model. An explicit extras producer wins when it
 * is present and returns non-null. Otherwise the lazily resolved owner is asked for its default
 * extras, if it offers defaults.
 */
package com.eldero.android.app.jim.selector.ui.search

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

import kotlin.jvm.internal.Lambda

internal class SelectFromSearchAllFragmentSpecialInlinedViewModelsDefault4(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras: CreationExtras? = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // The owner is read only here, so the Lazy stays unresolved whenever explicit extras are
        // available.
        val owner: ViewModelStoreOwner = ownerDelegate.value
        val defaultsOwner: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
        // Owners that do not supply defaults fall back to CreationExtras.Empty instead of null.
        return defaultsOwner?.getDefaultViewModelCreationExtras() ?: CreationExtras.Empty
    }

}
