/*
 * Zero-argument function that forwards to a wrapped owner producer, calling it anew on every
 * invoke and returning its ViewModelStoreOwner unchanged.
 */
package com.eldero.android.app.jim.selector.ui.search

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda


internal class SelectFromSearchAllFragmentSpecialInlinedViewModelsDefault2(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()

}
