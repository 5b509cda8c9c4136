/*
 * Module lifecycle hook. On creation it logs the call and opens the module's Room database, so
 * later MainDatabase.getInstance() calls need no Context. The destroy and module-change callbacks
 * only log.
 */
package com.eldero.android.app.jim.main

import android.app.Application

import com.eldero.android.app.jim.main.data.db.MainDatabase
import com.eldero.android.app.router.api.anno.ModuleAppAnno
import com.eldero.android.app.router.application.IComponentApplication
import com.eldero.android.app.router.application.IModuleNotifyChanged
import com.eldero.android.platform.logdog.LogDog

@ModuleAppAnno
class MainModuleApplication : IComponentApplication, IModuleNotifyChanged {

    companion object {

        private const val TAG = "MainModuleApplication"
    }

    override fun onCreate(app: Application) {

        LogDog.d("onCreate called", TAG)

        // This must run before any MainDatabase.getInstance() call made without a Context, because
        // such a call throws while no instance exists.
        MainDatabase.init(app)
    }

    override fun onDestroy() {

        LogDog.d("onDestroy called", TAG)
    }

    override fun onModuleChanged(app: Application) {

        LogDog.d("onModuleChanged called", TAG)
    }
}
