/*
 * Module-level application hook, marked with @ModuleAppAnno, that initialises IMDatabase with the
 * Application when the module is created. The destroy and module-change callbacks only log.
 */
package com.eldero.android.app.jim.im

import android.app.Application
import com.eldero.android.app.jim.im.data.db.IMDatabase
import com.eldero.android.app.router.api.anno.ModuleAppAnno
import com.eldero.android.app.router.application.IComponentApplication
import com.eldero.android.app.router.application.IModuleNotifyChanged
import com.eldero.android.platform.logdog.LogDog

@ModuleAppAnno
class IMModuleApplication : IComponentApplication, IModuleNotifyChanged {
    override fun onCreate(app: Application) {
        LogDog.d("onCreate called", TAG)
        IMDatabase.init(app)
    }

    override fun onDestroy() {
        LogDog.d("onDestroy called", TAG)
    }

    override fun onModuleChanged(app: Application) {
        LogDog.d("onModuleChanged called", TAG)
    }

    companion object {
        private const val TAG = "IMModuleApplication"
    }

}
