/*
 * Resolves the ChatSpi through the router service lookup; a null result throws
 * NullPointerException.
 */
package com.eldero.android.chat.ui.workbench

import com.eldero.android.app.jim.base.spi.ChatSpi
import com.eldero.android.app.router.impl.service.service

internal object WXWorkbenchStateHolderChatService : Function0<ChatSpi> {

  override fun invoke(): ChatSpi {
    return service(ChatSpi::class)!!
  }

}
