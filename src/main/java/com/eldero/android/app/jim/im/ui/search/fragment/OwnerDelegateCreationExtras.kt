/*
 * Chooses CreationExtras by fallback: the explicit producer if given, else the lazily resolved
 * owner's defaults when it offers them, else empty extras.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class OwnerDelegateCreationExtras(private val extrasProducer: Function0<CreationExtras>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
	Function0<CreationExtras> {
	override fun invoke(): CreationExtras {
		// Reading ownerDelegate.value resolves the lazy owner on first use; an owner without
		// HasDefaultViewModelProviderFactory yields CreationExtras.Empty.
		return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
	}
}
