/*
 * Reads the view model store from the lazily resolved owner, initializing that owner on the first
 * invoke.
 */
package com.eldero.android.app.jim.selector.ui.search

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStore(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
