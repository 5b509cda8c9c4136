/*
 * Returns the ViewModelStore of a lazily resolved owner; the first invoke forces the Lazy, and
 * later calls reuse that owner but ask it for its store again.
 */
package com.eldero.android.app.jim.selector.ui.search

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

import kotlin.jvm.internal.Lambda


internal class SelectFromSearchAllFragmentSpecialInlinedViewModelsDefault3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.getViewModelStore()
    }

}
