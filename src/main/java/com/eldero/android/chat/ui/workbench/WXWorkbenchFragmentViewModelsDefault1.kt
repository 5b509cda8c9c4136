/*
 * Holds one fragment and returns that same instance on every call, so it can be passed wherever a
 * producer of the fragment is expected.
 */
package com.eldero.android.chat.ui.workbench

import androidx.fragment.app.Fragment

class WXWorkbenchFragmentViewModelsDefault1(
  private val fragment: Fragment
) : Function0<Fragment> {
  //region <core>
  //---------------------------------------------------------------------------
  override fun invoke(): Fragment {
    return this.fragment
  }
  //---------------------------------------------------------------------------
  //endregion </core>
}
