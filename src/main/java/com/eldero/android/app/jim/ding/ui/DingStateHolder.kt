/*
 * Exposes the pending ding count for the ding dialog and manages the JIMService binding it needs.
 * The count is read through IMSpi on every access rather than stored here. clearDingNum resets it
 * in the service. bindJIMService starts and binds the service, and unbindJIMService releases it
 * only after a connection was recorded.
 */
package com.eldero.android.app.jim.ding.ui

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.logdog.LogDog

/**
 * 钉一钉弹窗的视图状态：待处理的钉数量（由 JIMService 计数），以及 JIMService 的绑定
 */
class DingStateHolder : StateHolder() {

    private val imService: IMSpi? by lazy { service(IMSpi::class) }

    /**
     * 收到但尚未处理的钉数量；服务不可用时为 0
     */
    val dingNum: Int
        get() = imService?.dingNum ?: 0

    /**
     * 弹窗关闭时清零待处理的钉
     */
    fun clearDingNum() {
        imService?.clearDingNum()
    }

    private var serviceConnected = false
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            LogDog.d("JIMService connected", TAG)
            // The binder is passed to IMSpi so later calls reach the running service;
            // serviceConnected is set only afterwards.
            binder?.let { imService?.onServiceConnected(it) }
            serviceConnected = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            LogDog.d("JIMService disconnected", TAG)
            serviceConnected = false
        }
    }

    /**
     * 绑定和断开 JIMService
     */
    fun bindJIMService(context: AppCompatActivity) {
        imService?.startAndBindJIMService(context, serviceConnection)
    }

    fun unbindJIMService(context: AppCompatActivity) {
        // Without a recorded connection there is nothing to unbind, so the call does nothing.
        if (serviceConnected) {
            imService?.unbindJIMService(context, serviceConnection)
        }
    }

    companion object {
        private const val TAG = "DingStateHolder"
    }
}
