/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no public registry serves any more. The real
 * engine runs page bundles in a JavaScript VM through native libraries; this plain Java host keeps
 * what the app's code calls: initialisation with the app's adapters, custom options, and the
 * tables of registered modules and components that WXSDKInstance uses to make modules and answer
 * module calls. Written from the app's callers only.
 */
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class WXSDKEngine {

    private static volatile Application sApplication;
    private static volatile InitConfig sConfig;
    private static final Map<String, String> sCustomOptions = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final Map<String, Class<? extends WXModule>> sModules = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final Map<String, Class<? extends WXComponent>> sComponents = Collections.synchronizedMap(new LinkedHashMap<>());

    private WXSDKEngine() {
    }

    public static void initialize(Application application, InitConfig config) {
        // Only stores its arguments in this stub; Weex's initialize also loads the engine's native
        // libraries and starts the JavaScript framework.
        sApplication = application;
        sConfig = config;
    }

    public static boolean isInitialized() {
        // True as soon as initialize has run in this stub; Weex reports true only once its
        // JavaScript framework is ready.
        return sApplication != null;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static IWXHttpAdapter getIWXHttpAdapter() {
        return sConfig == null ? null : sConfig.getHttpAdapter();
    }

    public static IWXImgLoaderAdapter getIWXImgLoaderAdapter() {
        return sConfig == null ? null : sConfig.getImgAdapter();
    }

    public static void addCustomOptions(String key, String value) {
        sCustomOptions.put(key, value);
    }

    public static Map<String, String> getCustomOptions() {
        return Collections.unmodifiableMap(new HashMap<>(sCustomOptions));
    }

    /** Registers a module class under the name pages call it by; a later registration of the name replaces it. */
    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) {
        if (moduleName == null || moduleName.isEmpty() || moduleClass == null) {
            return false;
        }
        sModules.put(moduleName, moduleClass);
        return true;
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> componentClass, boolean appendTree) {
        if (type == null || type.isEmpty() || componentClass == null) {
            return false;
        }
        sComponents.put(type, componentClass);
        return true;
    }

    public static Class<? extends WXModule> getModuleClass(String moduleName) {
        return sModules.get(moduleName);
    }

    public static Class<? extends WXComponent> getComponentClass(String type) {
        return sComponents.get(type);
    }

    /** The registered modules by name, in registration order. */
    public static Map<String, Class<? extends WXModule>> getRegisteredModules() {
        synchronized (sModules) {
            return Collections.unmodifiableMap(new LinkedHashMap<>(sModules));
        }
    }

    public static Map<String, Class<? extends WXComponent>> getRegisteredComponents() {
        synchronized (sComponents) {
            return Collections.unmodifiableMap(new LinkedHashMap<>(sComponents));
        }
    }
}
