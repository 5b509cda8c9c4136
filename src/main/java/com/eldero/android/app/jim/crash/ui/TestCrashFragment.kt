/*
 * A bottom-sheet dialog whose buttons deliberately break the app to exercise crash reporting. All
 * buttons are wired in initView with onAvoidDuplicateClick. Java crashes throw
 * CrashHandlerRuntimeException and native crashes call CrashReport.testNativeCrash. The other-page
 * and other-process cases start TestCrashActivity or TestCrashInProcessActivity, with the TYPE
 * extra selecting JAVA or NATIVE. The remaining lifecycle hooks are left empty.
 */
package com.eldero.android.app.jim.crash.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import com.eldero.android.app.jim.crash.R
import com.eldero.android.app.jim.crash.databinding.CrashHandlerFragmentTestBinding
import com.eldero.android.app.jim.crash.error.CrashHandlerRuntimeException
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.platform.architecture.ui.fragment.dialog.BaseBottomSheetDialogFragment
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.tencent.bugly.crashreport.CrashReport

/**
 * 异常上报测试：在主线程、其他线程、其他页面或其他进程中触发 Java / Native 崩溃，
 * 主线程阻塞造成 ANR，以及自定义上报一个已捕获的异常
 */
class TestCrashFragment : BaseBottomSheetDialogFragment<StateHolder, CrashHandlerFragmentTestBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            tvTitle.text = TITLE
            ivClose.onAvoidDuplicateClick { dismiss() }
            btnJavaCrashInMainThread.onAvoidDuplicateClick {
                // Thrown from the click handler on the main thread, where nothing catches it, so
                // the app crashes.
                throw CrashHandlerRuntimeException(getString(R.string.crash_handler_java_crash_in_main_java_thread))
            }
            btnJavaCrashInAnotherThread.onAvoidDuplicateClick {
                // The message is read before the thread starts, so the worker thread only throws
                // and never touches the fragment.
                val message = getString(R.string.crash_handler_java_crash_in_another_java_thread)
                // The named thread lets the crash be picked out in the report.
                Thread({ throw CrashHandlerRuntimeException(message) }, "crash_handler_test").start()
            }
            btnJavaCrashInAnotherActivity.onAvoidDuplicateClick {
                startTestCrash(TestCrashActivity::class.java, TestCrashActivity.JAVA)
            }
            btnJavaCrashInAnotherProcess.onAvoidDuplicateClick {
                startTestCrash(TestCrashInProcessActivity::class.java, TestCrashActivity.JAVA)
            }
            btnNativeCrashInMainThread.onAvoidDuplicateClick {
                CrashReport.testNativeCrash()
            }
            btnNativeCrashInAnotherThread.onAvoidDuplicateClick {
                Thread({ CrashReport.testNativeCrash() }, "crash_handler_test").start()
            }
            btnNativeCrashInAnotherNativeThread.onAvoidDuplicateClick {
                // 崩溃发生在 native 新建的线程中
                CrashReport.testNativeCrash(false, false, true)
            }
            btnNativeCrashInAnotherActivity.onAvoidDuplicateClick {
                startTestCrash(TestCrashActivity::class.java, TestCrashActivity.NATIVE)
            }
            btnNativeCrashInAnotherProcess.onAvoidDuplicateClick {
                startTestCrash(TestCrashInProcessActivity::class.java, TestCrashActivity.NATIVE)
            }
            // ANR_BLOCK_MILLIS is 20 000 ms, so the main thread is blocked for 20 seconds, well
            // past Android's 5-second input dispatch timeout.
            btnAnr.onAvoidDuplicateClick {
                // 阻塞主线程，之后的输入得不到响应
                SystemClock.sleep(ANR_BLOCK_MILLIS)
            }
            btnCustomTrack.onAvoidDuplicateClick {
                // The exception is reported as a caught exception and the app keeps running.
                CrashReport.postCatchedException(CrashHandlerRuntimeException(CUSTOM_TRACK))
            }
        }
    }

    private fun startTestCrash(activity: Class<out Activity>, type: String) {
        // requireContext throws if the fragment is no longer attached when the click arrives.
        startActivity(Intent(requireContext(), activity).putExtra(TestCrashActivity.TYPE, type))
    }

    override fun initData() {}

    override fun onReceive() {}

    override fun onTransmit() {}

    companion object {
        private const val TITLE = "异常上报测试"
        private const val CUSTOM_TRACK = "自定义上报的异常"
        private const val ANR_BLOCK_MILLIS = 20_000L
    }
}
