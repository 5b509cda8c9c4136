/*
 * Registers one broadcast receiver on the given context for the screen-off and user-present
 * actions, and forwards each to the current ScreenStateListener. register can be called again to
 * swap the listener without a second registration. unregister removes the receiver and drops the
 * listener.
 */
package com.eldero.android.jmeeting.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Turns the screen-off and user-present broadcasts into callbacks.
 */
class ScreenListener(private val mContext: Context) {

    private var mScreenStateListener: ScreenStateListener? = null
    /**
     * The flag keeps repeated register calls from registering twice, and keeps repeated unregister
     * calls from unregistering a receiver that is not registered, which the platform rejects with
     * an exception.
     */
    private var registered = false

    private val mScreenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // The listener is read when each broadcast arrives, so a swapped or cleared
                // listener takes effect at once.
                Intent.ACTION_SCREEN_OFF -> mScreenStateListener?.onScreenOff()
                Intent.ACTION_USER_PRESENT -> mScreenStateListener?.onUserPresent()
            }
        }
    }

    fun register(listener: ScreenStateListener?) {
        mScreenStateListener = listener
        if (!registered) {
            mContext.registerReceiver(mScreenReceiver, IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_USER_PRESENT)
            })
            registered = true
        }
    }

    fun unregister() {
        if (registered) {
            mContext.unregisterReceiver(mScreenReceiver)
            registered = false
        }
        mScreenStateListener = null
    }

    interface ScreenStateListener {
        /** 锁屏 */
        fun onScreenOff()

        /** 解锁 */
        fun onUserPresent()
    }
}
