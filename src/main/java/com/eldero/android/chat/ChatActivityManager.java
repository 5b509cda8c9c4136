/*
 * Lazily created singleton that keeps a weak reference to the last activity passed to
 * setCurrentActivity and queries ActivityManager about running tasks and processes.
 * getCurrentActivity returns null if no activity has been set yet or if the referenced activity
 * has been garbage collected.
 */
package com.eldero.android.chat;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.List;

public class ChatActivityManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile ChatActivityManager singleton;
    /**
     * Held weakly so that this singleton alone does not keep a finished activity alive.
     */
    private WeakReference<Activity> sCurrentActivityWeakRef;

    public static ChatActivityManager getInstance() {
        if (singleton == null) {
            synchronized (ChatActivityManager.class) {
                // Rechecked under the lock so that two threads which both saw null do not create
                // two instances.
                if (singleton == null) {
                    singleton = new ChatActivityManager();
                }
            }
        }
        return singleton;
    }

    private ChatActivityManager(){}

    public Activity getCurrentActivity() {
        Activity currentActivity = null;
        if (sCurrentActivityWeakRef != null) {
            currentActivity = sCurrentActivityWeakRef.get();
        }
        return currentActivity;
    }

    public String getRunningActivityName(Activity activity){
        if (activity == null){
            return "";
        }
        ActivityManager activityManager=(ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task and returns its top activity's class name; a null or empty
        // list, like a null activity, gives an empty string.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName cn = tasks.get(0).topActivity;
            return cn.getClassName();
        } else {
            return "";
        }
    }

    public boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        // Only a process at IMPORTANCE_FOREGROUND whose name equals this app's process name
        // counts; if none matches, the result is false.
        for (ActivityManager.RunningAppProcessInfo appProcess : runningProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }


    public void setCurrentActivity(Activity currentActivity) {
        sCurrentActivityWeakRef = new WeakReference<>(currentActivity);
        ChatActivityManager.getInstance().getRunningActivityName(currentActivity);
    }
}
