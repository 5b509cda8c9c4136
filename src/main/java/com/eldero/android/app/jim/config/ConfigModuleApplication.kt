/*
 * Registers the config module with the router's component application framework. Each of the three
 * lifecycle callbacks only writes a debug log under TAG and has no other effect.
 */
package com.eldero.android.app.jim.config

import android.app.Application
import com.eldero.android.app.router.api.anno.ModuleAppAnno
import com.eldero.android.app.router.application.IComponentApplication
import com.eldero.android.app.router.application.IModuleNotifyChanged
import com.eldero.android.platform.logdog.LogDog

@ModuleAppAnno
class ConfigModuleApplication : IComponentApplication, IModuleNotifyChanged {

    companion object {
        /**
         * This tag is shared by all three callbacks.
         */
        private const val TAG = "ConfigModuleApplication"
    }

    override fun onCreate(app: Application) {
        LogDog.d("onCreate called", TAG)
    }

    override fun onDestroy() {
        LogDog.d("onDestroy called", TAG)
    }

    override fun onModuleChanged(app: Application) {
        LogDog.d("onModuleChanged called", TAG)
    }

}
