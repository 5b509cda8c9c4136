/*
 * Wraps an owner-producing function; each call runs that function again, with no caching.
 */
package com.eldero.android.app.jim.selector.ui.search

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
