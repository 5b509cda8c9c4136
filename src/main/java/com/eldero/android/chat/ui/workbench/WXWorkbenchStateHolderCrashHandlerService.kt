/*
 * Resolves the CrashHandlerSpi through the router service lookup on each call, throwing
 * NullPointerException when the lookup returns null.
 */
package com.eldero.android.chat.ui.workbench

import com.eldero.android.app.jim.base.spi.CrashHandlerSpi
import com.eldero.android.app.router.impl.service.service

internal object WXWorkbenchStateHolderCrashHandlerService : Function0<CrashHandlerSpi> {

  override fun invoke(): CrashHandlerSpi {
    return service(CrashHandlerSpi::class)!!
  }

}
