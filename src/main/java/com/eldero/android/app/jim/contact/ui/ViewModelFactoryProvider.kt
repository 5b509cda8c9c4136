/*
 * Picks the view-model factory: the owner's default factory if the owner offers one, else the
 * fragment's own default.
 */
package com.eldero.android.app.jim.contact.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelFactoryProvider(private  val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>): (() -> ViewModelProvider.Factory) {
    /**
     * Reading the lazy owner here initializes it on the first call.
     */
    override fun invoke() = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: thisViewModels.defaultViewModelProviderFactory
}
