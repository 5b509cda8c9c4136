/*
 * Returns the UserSpi from the router service lookup; a null lookup result throws
 * NullPointerException.
 */
package com.eldero.android.chat.ui.workbench

import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service

internal object WXWorkbenchFragmentUserService : Function0<UserSpi> {

  override fun invoke(): UserSpi {
    return service(UserSpi::class)!!
  }

}
