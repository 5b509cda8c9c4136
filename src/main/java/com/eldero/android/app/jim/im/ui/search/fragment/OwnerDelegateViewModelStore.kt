/*
 * Reads the ViewModelStore from the lazily resolved owner, so the owner is resolved only when the
 * store is first requested.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerDelegateViewModelStore(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
	Function0<ViewModelStore> {
	override fun invoke(): ViewModelStore {
		return ownerDelegate.value.viewModelStore
	}
}
