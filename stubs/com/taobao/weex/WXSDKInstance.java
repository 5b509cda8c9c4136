/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no public registry serves any more: one page.
 * renderByUrl fetches the page's bundle (through the app's IWXHttpAdapter for http(s) URLs, or
 * from a file), then gives the host a root view and reports success; a bundle that cannot be had
 * is reported through onException. There is no JavaScript VM here, so the bundle's script is not
 * run and the root view stays empty. Module calls (callModuleMethod) reach the registered module
 * classes' @JSMethod methods, with one module object per instance and name, and the host's
 * lifecycle and results are forwarded to those modules. Written from the app's callers only.
 */
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.ui.component.WXComponent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {

    /** Error code of a bundle that could not be downloaded or read. */
    public static final String ERR_BUNDLE_DOWNLOAD = "-1002";

    public interface NestedInstanceInterceptor {
        void onCreateNestInstance(WXSDKInstance instance, NestedContainer container);
    }

    private static final AtomicInteger sIds = new AtomicInteger();

    private final Context mContext;
    private final String mInstanceId = String.valueOf(sIds.incrementAndGet());
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, WXModule> mModules = new LinkedHashMap<>();
    private IWXRenderListener mRenderListener;
    private NestedInstanceInterceptor mNestedInterceptor;
    private String mBundleUrl;
    private String mTemplate;
    private View mRootView;
    private volatile boolean mDestroyed;

    public WXSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public Context getUIContext() {
        return mContext;
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public String getBundleUrl() {
        return mBundleUrl;
    }

    /** The bundle text of the last render. */
    public String getTemplate() {
        return mTemplate;
    }

    public View getRootView() {
        return mRootView;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    public void setNestedInstanceInterceptor(NestedInstanceInterceptor interceptor) {
        mNestedInterceptor = interceptor;
    }

    public NestedInstanceInterceptor getNestedInstanceInterceptor() {
        return mNestedInterceptor;
    }

    public boolean isDestroy() {
        return mDestroyed;
    }

    public void renderByUrl(String pageName, final String url, final Map<String, Object> options, final String jsonInitData, final WXRenderStrategy flag) {
        mBundleUrl = url;
        if (url == null || url.isEmpty()) {
            reportException(ERR_BUNDLE_DOWNLOAD, "bundle url is empty");
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            IWXHttpAdapter adapter = WXSDKEngine.getIWXHttpAdapter();
            if (adapter == null) {
                reportException(ERR_BUNDLE_DOWNLOAD, "no http adapter");
                return;
            }
            WXRequest request = new WXRequest();
            request.url = url;
            request.instanceId = mInstanceId;
            adapter.sendRequest(request, new IWXHttpAdapter.OnHttpListener() {
                @Override
                public void onHttpStart() {
                }

                @Override
                public void onHeadersReceived(int statusCode, Map<String, List<String>> headers) {
                }

                @Override
                public void onHttpUploadProgress(int uploadProgress) {
                }

                @Override
                public void onHttpResponseProgress(int loadedLength) {
                }

                @Override
                public void onHttpFinish(WXResponse response) {
                    String body = null;
                    if (response != null && "200".equals(response.statusCode)) {
                        body = response.originalData != null
                                ? new String(response.originalData, StandardCharsets.UTF_8) : response.data;
                    }
                    final String bundle = body;
                    final String message = response == null ? "no response"
                            : "status " + response.statusCode + " " + (response.errorMsg == null ? "" : response.errorMsg);
                    runOnMain(() -> {
                        if (bundle == null || bundle.isEmpty()) {
                            reportException(ERR_BUNDLE_DOWNLOAD, "bundle download failed: " + message);
                        } else {
                            render(pageName, bundle, options, jsonInitData, flag);
                        }
                    });
                }
            });
            return;
        }
        String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
        final int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        final String filePath = path;
        new Thread(() -> {
            String bundle = null;
            try (InputStream in = new FileInputStream(new File(filePath))) {
                bundle = new String(readAll(in), StandardCharsets.UTF_8);
            } catch (Exception ignored) {
            }
            final String text = bundle;
            runOnMain(() -> {
                if (text == null || text.isEmpty()) {
                    reportException(ERR_BUNDLE_DOWNLOAD, "bundle not found: " + url);
                } else {
                    render(pageName, text, options, jsonInitData, flag);
                }
            });
        }, "weex-bundle").start();
    }

    /** Renders bundle text: the host gets the page's root view, then the success report. */
    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        if (mDestroyed) return;
        mTemplate = template;
        // options, jsonInitData and flag are ignored in this stub; Weex passes the options and
        // initial data to the page's script, which builds the view tree.
        FrameLayout root = new FrameLayout(mContext);
        root.setTag(mBundleUrl);
        root.setContentDescription(pageName);
        mRootView = root;
        if (mRenderListener != null) {
            mRenderListener.onViewCreated(this, root);
            // The root was never laid out, so both sizes are 0 here; Weex reports the size of the
            // rendered page.
            mRenderListener.onRenderSuccess(this, root.getWidth(), root.getHeight());
        }
    }

    public void refreshInstance(Map<String, Object> data) {
        if (mRenderListener != null && mRootView != null) {
            // data is ignored in this stub and nothing changes on screen; Weex sends it to the
            // page's script, which updates the page.
            mRenderListener.onRefreshSuccess(this, mRootView.getWidth(), mRootView.getHeight());
        }
    }

    private void reportException(String code, String message) {
        if (!mDestroyed && mRenderListener != null) {
            mRenderListener.onException(this, code, message);
        }
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- modules

    /** This instance's module registered under [moduleName], made on first use; null when none is registered. */
    public synchronized WXModule getModule(String moduleName) {
        WXModule module = mModules.get(moduleName);
        if (module != null) return module;
        Class<? extends WXModule> clazz = WXSDKEngine.getModuleClass(moduleName);
        if (clazz == null) return null;
        try {
            module = clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create module " + moduleName, e);
        }
        module.mWXSDKInstance = this;
        module.setModuleName(moduleName);
        mModules.put(moduleName, module);
        return module;
    }

    /**
     * Calls the @JSMethod [methodName] of the module registered as [moduleName] with [args], the
     * way a page's call arrives: each argument is converted to the parameter's type (JSON text to
     * objects and back, numbers, callbacks). A method that asks for the main thread runs there.
     * Returns what the method returns (null when it ran later on the main thread).
     */
    public Object callModuleMethod(String moduleName, String methodName, Object... args) {
        final WXModule module = getModule(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("module not registered: " + moduleName);
        }
        final Method method = findMethod(module.getClass(), methodName, args == null ? 0 : args.length);
        if (method == null) {
            throw new IllegalArgumentException("no @JSMethod " + methodName + " in module " + moduleName);
        }
        Class<?>[] types = method.getParameterTypes();
        final Object[] converted = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            converted[i] = convert(args != null && i < args.length ? args[i] : null, types[i]);
        }
        JSMethod annotation = method.getAnnotation(JSMethod.class);
        if (annotation != null && annotation.uiThread() && Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(() -> invoke(module, method, converted));
            return null;
        }
        return invoke(module, method, converted);
    }

    private static Object invoke(WXModule module, Method method, Object[] args) {
        try {
            method.setAccessible(true);
            return method.invoke(module, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Method findMethod(Class<?> clazz, String name, int argCount) {
        Method fallback = null;
        for (Method method : clazz.getMethods()) {
            JSMethod annotation = method.getAnnotation(JSMethod.class);
            if (annotation == null) continue;
            String jsName = "_".equals(annotation.alias()) ? method.getName() : annotation.alias();
            if (!jsName.equals(name)) continue;
            if (method.getParameterTypes().length == argCount) return method;
            if (fallback == null) fallback = method;
        }
        return fallback;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Object value, Class<?> type) {
        try {
            if (type == JSCallback.class) return value instanceof JSCallback ? value : null;
            if (value == null) {
                if (type == boolean.class) return false;
                if (type.isPrimitive()) return type == int.class ? 0 : type == long.class ? 0L
                        : type == double.class ? 0d : type == float.class ? 0f : (Object) 0;
                return null;
            }
            if (type.isInstance(value)) return value;
            if (type == String.class) {
                if (value instanceof Map) return new JSONObject((Map) value).toString();
                if (value instanceof Collection) return new JSONArray((Collection) value).toString();
                return String.valueOf(value);
            }
            if (type == JSONArray.class) {
                if (value instanceof Collection) return new JSONArray((Collection) value);
                return new JSONArray(String.valueOf(value));
            }
            if (type == JSONObject.class) {
                if (value instanceof Map) return new JSONObject((Map) value);
                return new JSONObject(String.valueOf(value));
            }
            if (Map.class.isAssignableFrom(type) && value instanceof String) {
                return toMap(new JSONObject((String) value));
            }
            if (List.class.isAssignableFrom(type) && value instanceof String) {
                JSONArray array = new JSONArray((String) value);
                java.util.ArrayList<Object> list = new java.util.ArrayList<>();
                for (int i = 0; i < array.length(); i++) list.add(array.get(i));
                return list;
            }
            String text = String.valueOf(value);
            if (type == int.class || type == Integer.class) return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(text);
            if (type == long.class || type == Long.class) return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(text);
            if (type == double.class || type == Double.class) return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(text);
            if (type == float.class || type == Float.class) return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(text);
            if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(text);
        } catch (JSONException | NumberFormatException e) {
            throw new IllegalArgumentException("cannot pass " + value + " as " + type.getSimpleName(), e);
        }
        return value;
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.get(key));
        }
        return map;
    }

    /** A component of the type a page names, made with this instance; null when the type is not registered. */
    public WXComponent<?> createComponent(String type) {
        Class<? extends WXComponent> clazz = WXSDKEngine.getComponentClass(type);
        if (clazz == null) return null;
        try {
            return clazz.getConstructor(WXSDKInstance.class).newInstance(this);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create component " + type, e);
        }
    }

    // ---------------------------------------------------------------- host lifecycle

    private synchronized java.util.List<WXModule> modules() {
        return new java.util.ArrayList<>(mModules.values());
    }

    public void onActivityCreate() {
        for (WXModule module : modules()) module.onActivityCreate();
    }

    public void onActivityStart() {
        for (WXModule module : modules()) module.onActivityStart();
    }

    public void onActivityResume() {
        for (WXModule module : modules()) module.onActivityResume();
    }

    public void onActivityPause() {
        for (WXModule module : modules()) module.onActivityPause();
    }

    public void onActivityStop() {
        for (WXModule module : modules()) module.onActivityStop();
    }

    public void onActivityDestroy() {
        for (WXModule module : modules()) module.onActivityDestroy();
        destroy();
    }

    public boolean onActivityBack() {
        for (WXModule module : modules()) {
            if (module.onActivityBack()) return true;
        }
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        for (WXModule module : modules()) module.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (WXModule module : modules()) module.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void destroy() {
        mDestroyed = true;
        synchronized (this) {
            mModules.clear();
        }
        mRenderListener = null;
    }
}
