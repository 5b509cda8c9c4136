/*
 * Makes every LocationManager the app obtains report a fixed position. install enables all
 * providers on the application's manager and on each activity's manager when that activity is
 * created, and collects the managers in a weakly held set. A runnable on the main looper then
 * gives each provider that has listeners a Location at LATITUDE and LONGITUDE, and reposts itself
 * a second later. Every call to install starts another such loop.
 */
package com.eldero.android.app.jim

import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.util.Collections
import java.util.WeakHashMap
import org.robolectric.Shadows.shadowOf

/**
 * Where the host phone is: at the stand-in organisation's office (示例组织办公楼 in
 * stubs/server/data.json). Its location providers are on and, as a phone's do while an app listens
 * to them, report that position every second to each listener, whichever of the app's contexts
 * (the application, an activity) it listens through: Robolectric keeps one location manager per
 * context, and reports only the positions a test simulates.
 */
object HostLocation {

    /**
     * Decimal degrees that every reported Location carries.
     */
    const val LATITUDE = 36.6512
    const val LONGITUDE = 117.1201

    fun install(app: Application) {
        // Weak keys let a destroyed activity's manager be collected instead of being kept alive by
        // the loop, and the set form records a manager only once even if two contexts return the
        // same one.
        val managers = Collections.newSetFromMap(WeakHashMap<LocationManager, Boolean>())
        fun add(context: Context) {
            val manager = context.getSystemService(LocationManager::class.java)
            // Providers are enabled per manager, so each new context's manager needs this step
            // again.
            manager.allProviders.forEach { shadowOf(manager).setProviderEnabled(it, true) }
            managers += manager
        }
        add(app)
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Each activity's manager is added once, when the activity is created; the other
            // lifecycle events are ignored.
            override fun onActivityCreated(activity: Activity, state: Bundle?) = add(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        val handler = Handler(Looper.getMainLooper())
        handler.post(object : Runnable {
            override fun run() {
                // toList copies the weak set before iterating, so managers added or collected
                // meanwhile do not disturb the loop.
                managers.toList().forEach { manager ->
                    manager.allProviders.filter { shadowOf(manager).getLocationUpdateListeners(it).isNotEmpty() }.forEach {
                        shadowOf(manager).simulateLocation(Location(it).apply {
                            latitude = LATITUDE
                            longitude = LONGITUDE
                            accuracy = 10f
                            // Both clocks are stamped on every report, so code that checks a
                            // position's age sees it as current.
                            time = System.currentTimeMillis()
                            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        })
                    }
                }
                // Reposting from inside run repeats the reports every 1000 ms; the runnable is
                // reachable only here, so nothing removes it.
                handler.postDelayed(this, 1000)
            }
        })
    }
}
