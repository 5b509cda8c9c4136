/*
 * Chooses the ViewModelProvider.Factory used to create view models. It takes the lazily resolved
 * owner's default factory when that owner provides defaults, and otherwise the held fragment's own
 * default factory. The owner Lazy is read on every invoke and resolved at the first.
 */
package com.eldero.android.app.jim.selector.ui.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

import kotlin.jvm.internal.Lambda


internal class SelectFromSearchAllFragmentSpecialInlinedViewModelsDefault5(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner: ViewModelStoreOwner = ownerDelegate.value
        val defaultsOwner: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
        var factory: ViewModelProvider.Factory? = defaultsOwner?.getDefaultViewModelProviderFactory()
        // For example, an owner that does not implement HasDefaultViewModelProviderFactory ends up
        // here and uses the fragment's factory.
        if (factory == null) {
            factory = thisViewModels.defaultViewModelProviderFactory
        }

        return factory
    }

}
