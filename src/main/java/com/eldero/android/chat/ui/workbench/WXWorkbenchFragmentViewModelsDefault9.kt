/*
 * Supplies CreationExtras by trying the caller's producer first, then the owner's default extras,
 * and finally CreationExtras.Empty when both give null.
 */
package com.eldero.android.chat.ui.workbench

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class WXWorkbenchFragmentViewModelsDefault9(
  private val extrasProducer: Function0<CreationExtras?>?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
  //region <core>
  //---------------------------------------------------------------------------
  override fun invoke(): CreationExtras {
    // A present producer that itself returns null still falls through to the owner's defaults, not
    // straight to Empty.
    return this.extrasProducer?.invoke()
      ?: (this.ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelCreationExtras()
      ?: CreationExtras.Empty
  }
  //---------------------------------------------------------------------------
  //endregion </core>
}
