/*
 * Module entry point found through @ModuleAppAnno and driven by the router's lifecycle callbacks.
 * onCreate opens the workbench database; the other callbacks only log.
 */
package com.eldero.android.app.jim.workbench

import android.app.Application
import com.eldero.android.app.jim.workbench.data.db.WorkbenchDatabase
import com.eldero.android.app.router.api.anno.ModuleAppAnno
import com.eldero.android.app.router.application.IComponentApplication
import com.eldero.android.app.router.application.IModuleNotifyChanged
import com.eldero.android.platform.logdog.LogDog

@ModuleAppAnno
class WorkbenchModuleApplication : IComponentApplication, IModuleNotifyChanged {

    companion object {
        private const val TAG = "WorkbenchModuleApplication"
    }

    override fun onCreate(app: Application) {
        LogDog.d("onCreate called", TAG)
        // This passes the Application, so later getInstance calls without a context find the
        // instance instead of throwing.
        WorkbenchDatabase.init(app)
    }

    override fun onDestroy() {
        LogDog.d("onDestroy called", TAG)
    }

    override fun onModuleChanged(app: Application) {
        LogDog.d("onModuleChanged called", TAG)
    }

}
