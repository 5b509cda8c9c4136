/*
 * Application-wide activity lifecycle callbacks that count starts, stops, resumes and pauses in
 * static counters and keep each created activity in a static list until it is destroyed. The app
 * counts as in the foreground while resumes outnumber pauses, and as visible while starts
 * outnumber stops. The counters only ever increase. Each resume also records the activity with
 * ChatActivityManager, and each resume or pause reports the new foreground state to an optional
 * listener.
 */
package com.eldero.android.chat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

@Deprecated
public class ChatLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    private static int resumed;
    public static LinkedList<Activity> activities = new LinkedList<>();
    private static int paused;
    private static int started;
    private static int stopped;

    /**
     * 应用是否在前台
     */
    public static boolean isApplicationInForeground() {
        // Example: one activity resumes, 1 > 0, true; it pauses, 1 > 1, false; the next one
        // resumes, 2 > 1, true.
        return (resumed > paused);
    }

    /**
     * 应用是否可见
     */
    public static boolean isApplicationVisible() {
        return (started > stopped);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ++paused;
        if (listener != null) {
            listener.onForeground(resumed > paused);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ChatActivityManager.getInstance().setCurrentActivity(activity);
        ++resumed;
        if (listener != null) {
            listener.onForeground(resumed > paused);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++started;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ++stopped;
    }

    /**
     * 设置应用处于前台的监听器
     *
     * @param listener
     */
    public void setOnForegroundListener(OnForegroundListener listener) {
        this.listener = listener;
    }

    /**
     * Belongs to each instance, unlike the static counters; while it is null, no notification is
     * sent.
     */
    private OnForegroundListener listener;

    public interface OnForegroundListener {

        /**
         * 应用前后台状态变化
         *
         * @param isForeground 是否在前台
         */
        void onForeground(boolean isForeground);
    }
}
