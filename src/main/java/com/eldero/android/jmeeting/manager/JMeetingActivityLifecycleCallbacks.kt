/*
 * Tracks the app's current foreground activity and counts started activities, so that JMeetingSdk
 * is told to enter the background when the last one stops.
 */
package com.eldero.android.jmeeting.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

internal class JMeetingActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Counts started minus stopped activities. For example, two started activities give 2; once
     * both stop the count returns to 0 and enterBackground is called.
     */
    private var count = 0
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // An embedded child activity stores its parent, so the SDK holds the outer activity. The
        // WeakReference does not keep that activity alive after it is destroyed.
        JMeetingSdk.instance.topTaskActivity = (
                if (activity.parent != null) {
                    WeakReference(activity.parent)
                } else {
                    WeakReference(activity)
                }
            )
    }

    override fun onActivityStarted(activity: Activity) {
        JMeetingSdk.instance.topTaskActivity = (
                if (activity.parent != null) {
                    WeakReference(activity.parent)
                } else {
                    WeakReference(activity)
                }
            )
        count++
    }

    override fun onActivityResumed(activity: Activity) {
        JMeetingSdk.instance.topTaskActivity = (
                if (activity.parent != null) {
                    WeakReference(activity.parent)
                } else {
                    WeakReference(activity)
                }
            )
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        count--
        if (count == 0) {
            // no started activity left: the app went to the background
            JMeetingSdk.instance.enterBackground()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
