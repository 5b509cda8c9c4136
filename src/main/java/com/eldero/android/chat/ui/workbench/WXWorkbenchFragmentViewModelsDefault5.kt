/*
 * Resolves the view-model factory from a lazily obtained store owner, using the fragment's default
 * factory whenever that owner cannot provide its own.
 */
package com.eldero.android.chat.ui.workbench

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class WXWorkbenchFragmentViewModelsDefault5(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
  //region <core>
  //---------------------------------------------------------------------------
  override fun invoke(): ViewModelProvider.Factory {
    // Forces the lazy owner here; this is the first point the owner producer runs if nothing read
    // it earlier.
    val storeOwner: ViewModelStoreOwner = this.ownerDelegate.value
    // The safe cast yields null for owners without HasDefaultViewModelProviderFactory, which
    // selects the fragment branch.
    return (storeOwner as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory() ?: this.fragment.getDefaultViewModelProviderFactory()
  }
  //---------------------------------------------------------------------------
  //endregion </core>
}
