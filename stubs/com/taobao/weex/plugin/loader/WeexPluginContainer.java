/*
 * Stand-in for Weex's plugin loader (weexplugin-loader), which no public registry serves any more:
 * it loads the modules and components that plugin packages declare. The app packages no Weex
 * plugins, so each load only records that it ran. Written from the app's callers only.
 */
package com.taobao.weex.plugin.loader;

import android.content.Context;

public final class WeexPluginContainer {

    /** The class loader plugins come from (the app's own). */
    public static ClassLoader loader = WeexPluginContainer.class.getClassLoader();

    private static volatile int sLoads;

    private WeexPluginContainer() {
    }

    public static void loadAll(Context context, ClassLoader classLoader) {
        sLoads++;
    }

    public static void loadBindings(Context context, ClassLoader classLoader) {
        sLoads++;
    }

    public static void loadCore(Context context, ClassLoader classLoader) {
        sLoads++;
    }

    public static void loadExtensions(Context context, ClassLoader classLoader) {
        sLoads++;
    }

    /** How many loads have run. */
    public static int getLoadCount() {
        return sLoads;
    }
}
