/*
 * Crash-reporting module hook registered through @ModuleAppAnno. onCreate reads the Bugly app id
 * from manifest meta-data and starts Bugly, onDestroy shuts it down, and onModuleChanged only
 * logs.
 */
package com.eldero.android.app.jim.crash

import android.app.Application
import com.eldero.android.app.jim.crash.error.CrashHandlerRuntimeException
import com.eldero.android.app.jim.utils.metaData
import com.eldero.android.app.router.api.anno.ModuleAppAnno
import com.eldero.android.app.router.application.IComponentApplication
import com.eldero.android.app.router.application.IModuleNotifyChanged
import com.eldero.android.platform.logdog.LogDog
import com.tencent.bugly.crashreport.CrashReport

@ModuleAppAnno
class CrashHandlerModuleApplication : IModuleNotifyChanged, IComponentApplication {

    companion object {
        private const val TAG = "CrashHandlerApplication"

        /**
         * Meta-data key looked up in the manifest; the error message below quotes the same key.
         */
        private const val BUGLY_APP_ID = "com.tencent.bugly.app_id"
    }

    override fun onCreate(app: Application) {
        LogDog.d("onCreate called", TAG)
        // 从 AndroidManifest.xml 读取 Bugly App ID
        @Suppress("SpellCheckingInspection")
        val appid: String = app.metaData(BUGLY_APP_ID)
        // An empty id stops start-up with an exception whose message shows the meta-data element
        // to add, instead of starting reporting without an id.
        if (appid.isEmpty()) {
            throw CrashHandlerRuntimeException(
                "请先在 AndroidManifest.xml 中" +
                    "配置该 App 项目在 Bugly 后台注册的 App ID\n格式如下：" +
                    "\n    <meta-data" +
                    "\n        android:name=\"$BUGLY_APP_ID\"" +
                    "\n        android:value=\"App ID\" />"
            )
        } else {
            // The third argument, true, is initCrashReport's debug flag.
            CrashReport.initCrashReport(app.applicationContext, appid, true)
        }
    }

    override fun onModuleChanged(app: Application) {
        LogDog.d("onModuleChanged called", TAG)
    }

    override fun onDestroy() {
        LogDog.d("onDestroy called", TAG)
        // 关闭异常上报
        CrashReport.closeBugly()
    }
}
