/*
 * Wraps an owner-producing lambda, calling it afresh on every invoke without caching the owner.
 */
package com.eldero.android.app.jim.selector.ui.search

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
