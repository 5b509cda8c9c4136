/*
 * Gives the view-model store of a lazily obtained owner, so the first call creates that owner.
 */
package com.eldero.android.app.jim.contact.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>): (() -> ViewModelStore) {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
