/*
 * Records that the user agreed and runs a device security check, exposing the result as read-only
 * LiveData. Calling recordAgreedAndLaunch triggers the check, and each call to securityCheck
 * publishes one SecurityState.
 */
package com.eldero.android.app.jim.launch.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.launch.data.model.SecurityState
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.protector.GProtector

class LauncherStateHolder : StateHolder() {

    companion object {
        private const val TAG = "LauncherStateHolder"
    }

    private val mutableSecurityState = MutableLiveData<SecurityState>()
    val securityState: LiveData<SecurityState>
        get() = mutableSecurityState

    private fun securityCheck(context: Context) {
        // Checks run in the order root, Xposed, virtual APK, so the first positive wins; a rooted
        // device with Xposed reports ROOT. Any exception from a check yields PASS. Setting value
        // directly requires the main thread.
        mutableSecurityState.value = try {
            when {
                GProtector.checkIsRoot() -> {
                    LogDog.w("设备已 root", tag = TAG)
                    SecurityState.ROOT
                }

                GProtector.checkIsXposedExist() -> {
                    LogDog.w("设备已安装 xposed", tag = TAG)
                    SecurityState.XPOSED
                }

                GProtector.checkIsRunningInVirtualApk(context.packageName, null) -> {
                    LogDog.w("设备疑似运行在模拟器中", tag = TAG)
                    SecurityState.EMULATOR
                }

                else -> {
                    LogDog.i("安全检测通过", tag = TAG)
                    SecurityState.PASS
                }
            }
        } catch (e: Exception) {
            LogDog.e("安全检测异常：${e.message}", tag = TAG)
            SecurityState.PASS
        }
    }

    /**
     * 记录已经同意用户协议并触发安全检测
     * */
    fun recordAgreedAndLaunch(context: Context) {
        AppConfig.registerAgreedAndLaunch()
        // Uses the application context for the package name passed to the virtual APK check.
        securityCheck(context.applicationContext)
    }
}
