/*
 * Gives workbench state access to user, chat and crash-handler services, each looked up through
 * its own producer on first access and then cached.
 */
package com.eldero.android.chat.ui.workbench

import com.eldero.android.app.jim.base.spi.ChatSpi
import com.eldero.android.app.jim.base.spi.CrashHandlerSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.platform.architecture.ui.state.StateHolder

class WXWorkbenchStateHolder  : StateHolder() {

  val userService: UserSpi by lazy(WXWorkbenchStateHolderUserService)

  val chatService: ChatSpi by lazy(WXWorkbenchStateHolderChatService)

  val crashHandlerService: CrashHandlerSpi by lazy(WXWorkbenchStateHolderCrashHandlerService)


}
