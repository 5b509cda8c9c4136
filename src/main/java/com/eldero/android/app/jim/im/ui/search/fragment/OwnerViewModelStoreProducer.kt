/*
 * Wraps an owner producer and calls it anew on every invoke, adding no caching of its own.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) :
	Function0<ViewModelStoreOwner> {
	override fun invoke(): ViewModelStoreOwner {
		return ownerProducer.invoke()
	}
}
