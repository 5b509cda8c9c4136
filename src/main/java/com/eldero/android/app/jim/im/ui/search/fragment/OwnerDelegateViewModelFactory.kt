/*
 * Picks the ViewModel factory from the lazily resolved owner when it offers a default one, falling
 * back to the fragment's own default factory otherwise.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerDelegateViewModelFactory(private val viewModelsFragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
	Function0<ViewModelProvider.Factory> {
	override fun invoke(): ViewModelProvider.Factory {
		// For example, an owner that is only a ViewModelStoreOwner fails the safe cast, so
		// viewModelsFragment's factory is used even though the store comes from that owner.
		return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: viewModelsFragment.defaultViewModelProviderFactory
	}
}
