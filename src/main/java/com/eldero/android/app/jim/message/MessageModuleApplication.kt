/*
 * Connects the message module to the application lifecycle. onCreate opens the message database so
 * that later context-free getInstance calls succeed, while onDestroy and onModuleChanged only log.
 */
package com.eldero.android.app.jim.message

import android.app.Application
import com.eldero.android.app.jim.message.data.db.MessageDatabase
import com.eldero.android.app.router.api.anno.ModuleAppAnno
import com.eldero.android.app.router.application.IComponentApplication
import com.eldero.android.app.router.application.IModuleNotifyChanged
import com.eldero.android.platform.logdog.LogDog

@ModuleAppAnno
class MessageModuleApplication: IComponentApplication, IModuleNotifyChanged {

    companion object {
        private const val TAG = "MessageModuleApplication"
    }

    override fun onCreate(app: Application) {
        LogDog.d("onCreate called", TAG)
        // This must run before any caller uses MessageDatabase.getInstance() without a context;
        // otherwise that call throws IllegalStateException.
        MessageDatabase.init(app)
    }

    override fun onDestroy() {
        LogDog.d("onDestroy called", TAG)
    }

    override fun onModuleChanged(app: Application) {
        LogDog.d("onModuleChanged called", TAG)
    }

}
