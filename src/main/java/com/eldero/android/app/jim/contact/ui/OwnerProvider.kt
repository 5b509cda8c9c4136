/*
 * Forwards each call to the given producer and caches nothing between calls.
 */
package com.eldero.android.app.jim.contact.ui

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner): (() -> ViewModelStoreOwner) {
    override fun invoke() = ownerProducer()
}
