/*
 * Lifecycle callbacks for the group module: onCreate logs and builds the group database singleton,
 * which lets later GroupDatabase.getInstance calls work without a context, while onDestroy and
 * onModuleChanged only log.
 */
package com.eldero.android.app.jim.group

import android.app.Application
import com.eldero.android.app.jim.group.data.db.GroupDatabase
import com.eldero.android.app.router.api.anno.ModuleAppAnno
import com.eldero.android.app.router.application.IComponentApplication
import com.eldero.android.app.router.application.IModuleNotifyChanged
import com.eldero.android.platform.logdog.LogDog

@ModuleAppAnno
class GroupModuleApplication: IComponentApplication, IModuleNotifyChanged {
    override fun onCreate(app: Application) {
        LogDog.d("onCreate called", TAG)
        // This must run before any getInstance call that passes no context, or that call throws.
        GroupDatabase.init(app)
    }

    override fun onDestroy() {
        LogDog.d("onDestroy called", TAG)
    }

    override fun onModuleChanged(app: Application) {
        LogDog.d("onModuleChanged called", TAG)
    }

    companion object {
        private const val TAG = "GroupModuleApplication"
    }
}
