/*
 * Two otherwise empty activities crash on purpose once they resume, sharing the crashAfterShown
 * helper. The helper reads the TYPE extra and posts the crash to the window's decor view, so it
 * runs as a later main-thread message after onResume returns. It then either triggers Bugly's
 * native test crash or throws a CrashHandlerRuntimeException carrying the activity's own message.
 */
package com.eldero.android.app.jim.crash.ui

import android.app.Activity
import androidx.annotation.StringRes
import com.eldero.android.app.jim.crash.R
import com.eldero.android.app.jim.crash.databinding.CrashHandlerActivityTestCrashBinding
import com.eldero.android.app.jim.crash.error.CrashHandlerRuntimeException
import com.eldero.android.platform.architecture.ui.activity.BaseActivity
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.tencent.bugly.crashreport.CrashReport

/**
 * 在另一个页面中触发崩溃：extra [TYPE] 为 [JAVA] 或 [NATIVE]
 */
class TestCrashActivity : BaseActivity<StateHolder, CrashHandlerActivityTestCrashBinding>() {

    override fun initView() {}

    override fun onReceive() {}

    override fun initData() {}

    override fun onTransmit() {}

    override fun onResume() {
        super.onResume()
        crashAfterShown(R.string.crash_handler_java_crash_in_another_activity)
    }

    companion object {
        const val TYPE = "type"
        const val JAVA = "java"
        const val NATIVE = "native"
    }
}

/**
 * 在另一个进程中触发崩溃（清单中为其指定了独立进程）
 */
class TestCrashInProcessActivity : BaseActivity<StateHolder, CrashHandlerActivityTestCrashBinding>() {

    override fun initView() {}

    override fun onReceive() {}

    override fun initData() {}

    override fun onTransmit() {}

    override fun onResume() {
        super.onResume()
        crashAfterShown(R.string.crash_handler_java_crash_in_another_process)
    }
}

/**
 * 页面显示后按 extra 触发 Java 或 Native 崩溃（BaseActivity 会接住 initView 等步骤中的异常，故放到显示之后）
 */
private fun Activity.crashAfterShown(@StringRes javaMessage: Int) {
    // A missing extra, or any value other than NATIVE such as "other", leads to the Java crash.
    val type = intent.getStringExtra(TestCrashActivity.TYPE) ?: TestCrashActivity.JAVA
    window.decorView.post {
        when (type) {
            // The native crash is triggered through Bugly, so it goes through Bugly's native crash
            // handling rather than a Java exception.
            TestCrashActivity.NATIVE -> CrashReport.testNativeCrash()
            else -> throw CrashHandlerRuntimeException(getString(javaMessage))
        }
    }
}
