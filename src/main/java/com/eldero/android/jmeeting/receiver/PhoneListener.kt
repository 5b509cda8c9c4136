/*
 * Turns system phone-state broadcasts into idle, ringing and off-hook callbacks on a listener
 * supplied by the caller. register stores the listener and registers the inner receiver with the
 * context, and unregister removes that receiver, so the two calls must be paired. Each broadcast
 * reads the current call state from TelephonyManager and compares it with lastCallState, which is
 * kept across broadcasts. That comparison suppresses repeated idle callbacks and decides whether
 * an off-hook state counts as outgoing.
 */
package com.eldero.android.jmeeting.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager
import android.util.Log

class PhoneListener(private val mContext: Context) {


    /**
     * One receiver instance is created per PhoneListener, so unregister removes the same object
     * that register added.
     */
    private val mPhoneStateReceiver: PhoneStateReceiver = PhoneStateReceiver()
    private var mPhoneStateListener: PhoneStateListener? = null

    /**
     * Starts as idle, so an idle broadcast arriving first after register produces no onIdle
     * callback.
     */
    private var lastCallState = TelephonyManager.CALL_STATE_IDLE
    private var isOutGoing = false

    fun register(mPhoneStateListener: PhoneStateListener?) {
        this.mPhoneStateListener = mPhoneStateListener
        mContext.registerReceiver(
                mPhoneStateReceiver,
                IntentFilter().apply {
                    addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                }
        )
    }


    fun unregister() {
        mContext.unregisterReceiver(mPhoneStateReceiver)
    }


    inner class PhoneStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            when (tm.callState) {
                TelephonyManager.CALL_STATE_IDLE -> {
                    Log.i("fhj","空闲中")
                    // Only a change into idle is reported: idle after ringing or off-hook calls
                    // onIdle, but a second idle in a row does not.
                    if (lastCallState != TelephonyManager.CALL_STATE_IDLE)
                        mPhoneStateListener?.onIdle()
                    lastCallState = TelephonyManager.CALL_STATE_IDLE
                }
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    Log.i("fhj","通话中")
                    // 从空闲直接进入通话状态，视为拨出电话
                    isOutGoing = lastCallState == TelephonyManager.CALL_STATE_IDLE
                    lastCallState = TelephonyManager.CALL_STATE_OFFHOOK
                    // Unlike idle, this fires on every off-hook broadcast; ringing followed by
                    // off-hook gives isOutGoing false.
                    mPhoneStateListener?.onOffhook(isOutGoing)
                }
                TelephonyManager.CALL_STATE_RINGING -> {
                    Log.i("fhj","振铃中")
                    // 电话打进来，响铃
                    lastCallState = TelephonyManager.CALL_STATE_RINGING
                    mPhoneStateListener?.onRinging()
                }
            }
        }
    }

    interface PhoneStateListener {
        /**
         * 空闲
         */
        fun onIdle()
        /**
         * 振铃中
         */
        fun onRinging()
        /**
         * 通话中
         */
        fun onOffhook(isOutGoing:Boolean)

    }
}
