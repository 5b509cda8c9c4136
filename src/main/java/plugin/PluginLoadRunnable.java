/*
 * Runnable for a background thread that runs the four WeexPluginContainer loading steps in
 * sequence against one Application.
 */
package plugin;

import android.app.Application;
import android.util.Log;

import com.taobao.weex.plugin.loader.WeexPluginContainer;

/**
 * Loads the Weex plugins off the main thread: all declared plugins, then bindings, the core set
 * and the extensions, in the order WeexConfig uses when it is already off the main thread.
 */
public final class PluginLoadRunnable implements Runnable {

    private final Application application;

    public PluginLoadRunnable(Application application) {
        this.application = application;
    }

    @Override
    public void run() {
        try {
            // Every step gets null as its second argument; a throw from any step skips the steps
            // after it.
            WeexPluginContainer.loadAll(application, null);
            WeexPluginContainer.loadBindings(application, null);
            WeexPluginContainer.loadCore(application, null);
            WeexPluginContainer.loadExtensions(application, null);
        } catch (Throwable e) {
            Log.w("WeexPluginContainer", "Unexpected throwable in loadAll", e);
        }
    }
}
