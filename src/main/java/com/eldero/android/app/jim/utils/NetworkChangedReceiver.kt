/*
 * One shared receiver that turns the connectivity broadcast into listener callbacks. Registering
 * and unregistering both post to the main looper, so the listener set and the receiver
 * registration change only on the main thread. The first listener registers the broadcast on
 * UtilsConfig.app, and removing the last one unregisters it. onReceive debounces broadcasts for a
 * second, and then checkNetwork notifies listeners only when the type differs from lastType.
 */
package com.eldero.android.app.jim.utils

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper

/**
 * 监听网络变化并分发给已注册的监听；有监听时才注册广播
 */
class NetworkChangedReceiver private constructor() : BroadcastReceiver() {

    /**
     * Being a set, it ignores duplicate listeners and calls them back in the order they
     * registered.
     */
    private val listeners = LinkedHashSet<OnNetworkStatusChangedListener>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Seeded at the first registration, so a broadcast for an unchanged type produces no callback.
     */
    private var lastType: NetworkUtils.NetworkType? = null
    private val checkNetwork = Runnable {
        val type = NetworkUtils.getNetworkType()
        if (type == lastType) return@Runnable
        lastType = type
        // Iterates over a snapshot, so changes to the set during the callbacks don't affect this
        // round.
        listeners.toList().forEach {
            // Only NETWORK_NO calls onDisconnected; every other type, UNKNOWN included, calls
            // onConnected.
            if (type == NetworkUtils.NetworkType.NETWORK_NO) it.onDisconnected() else it.onConnected(type)
        }
    }

    fun registerListener(listener: OnNetworkStatusChangedListener?) {
        if (listener == null) return
        handler.post {
            // Emptiness is checked before the add, so only the first listener registers the
            // receiver.
            val first = listeners.isEmpty()
            listeners.add(listener)
            if (first) {
                lastType = NetworkUtils.getNetworkType()
                @Suppress("DEPRECATION")
                UtilsConfig.app.registerReceiver(this, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            }
        }
    }

    fun unregisterListener(listener: OnNetworkStatusChangedListener?) {
        if (listener == null) return
        handler.post {
            // remove returns false for an unknown listener, so unregistering a listener that was
            // never added never touches the receiver.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                try {
                    UtilsConfig.app.unregisterReceiver(this)
                } catch (e: IllegalArgumentException) {
                    UtilsConfig.debug(e)
                }
            }
        }
    }

    /**
     * Reads the set without posting, so right after registerListener it can still return false
     * until the posted task has run.
     */
    fun isRegistered(listener: OnNetworkStatusChangedListener?): Boolean =
        listener != null && listeners.contains(listener)

    @Suppress("DEPRECATION")
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != ConnectivityManager.CONNECTIVITY_ACTION) return
        // the state settles about a second after the broadcast
        handler.removeCallbacks(checkNetwork)
        handler.postDelayed(checkNetwork, 1000)
    }

    interface OnNetworkStatusChangedListener {
        fun onDisconnected()

        fun onConnected(networkType: NetworkUtils.NetworkType?)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        val instance: NetworkChangedReceiver = NetworkChangedReceiver()
    }
}
