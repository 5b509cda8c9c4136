/*
 * Returns the ViewModelStore belonging to an owner resolved through a Lazy; the owner is resolved
 * once and its store read on each call.
 */
package com.eldero.android.chat.ui.workbench

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class WXWorkbenchFragmentViewModelsDefault8(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
  //region <core>
  //---------------------------------------------------------------------------
  override fun invoke(): ViewModelStore {
    return this.ownerDelegate.value.viewModelStore
  }
  //---------------------------------------------------------------------------
  //endregion </core>
}
