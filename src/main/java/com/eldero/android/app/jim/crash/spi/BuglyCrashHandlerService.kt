/*
 * Implements CrashHandlerSpi over Bugly, registered for lookup through ServiceAnno. Caught
 * exceptions go to CrashReport.postCatchedException, and each getTestCrashFragment call builds a
 * new TestCrashFragment.
 */
package com.eldero.android.app.jim.crash.spi

import com.eldero.android.app.jim.base.spi.CrashHandlerSpi
import com.eldero.android.app.jim.crash.ui.TestCrashFragment
import com.eldero.android.app.router.api.anno.ServiceAnno
import com.eldero.android.platform.architecture.ui.fragment.dialog.BaseBottomSheetDialogFragment
import com.tencent.bugly.crashreport.CrashReport

/**
 * 异常上报服务（Bugly）：上报已捕获的异常；提供测试崩溃的底部弹窗
 */
@ServiceAnno(CrashHandlerSpi::class)
class BuglyCrashHandlerService : CrashHandlerSpi {

    override fun postCatchedException(e: Throwable) {
        CrashReport.postCatchedException(e)
    }

    override fun getTestCrashFragment(): BaseBottomSheetDialogFragment<*, *> = TestCrashFragment()
}
