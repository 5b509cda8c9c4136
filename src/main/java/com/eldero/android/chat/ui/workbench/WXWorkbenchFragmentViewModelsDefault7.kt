/*
 * Delegates straight to the supplied owner producer on every invocation, adding no caching of its
 * own, so each call may yield a different owner.
 */
package com.eldero.android.chat.ui.workbench

import androidx.lifecycle.ViewModelStoreOwner

class WXWorkbenchFragmentViewModelsDefault7(
  private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
  //region <core>
  //---------------------------------------------------------------------------
  override fun invoke(): ViewModelStoreOwner {
    return this.ownerProducer.invoke()
  }
  //---------------------------------------------------------------------------
  //endregion </core>
}
