/*
 * Starts the Weex runtime and wires native features into it. initWeex first lets ARouter inject
 * the navigator module. It then initializes the Weex SDK with custom HTTP and image adapters and
 * registers native modules under the names that JS pages call them by. Last, it loads Weex
 * plugins, on a separate thread when called from the main thread. The order matters: injection
 * must come before the registration block, or navigator is still null and gets skipped. Static
 * members hold shared jssdk upload settings and a null-check helper.
 */
package com.eldero.android.weex;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.bindingx.plugin.weex.WXBindingXModule;
import com.alibaba.android.bindingx.plugin.weex.WXExpressionBindingModule;
import com.eldero.android.service.WeexService;
import com.eldero.android.weex.application.ChangeTabModule;
import com.eldero.android.weex.biometrics.BiometricsModule;
import com.eldero.android.weex.business.BusinessModule;
import com.eldero.android.weex.camera.ChooseImageModule;
import com.eldero.android.weex.captcha.CaptchaModule;
import com.eldero.android.weex.center.GotoCenterModule;
import com.eldero.android.weex.communication.CommunicationModule;
import com.eldero.android.weex.component.WXJZVideo;
import com.eldero.android.weex.crypto.CryptoModule;
import com.eldero.android.weex.device.DeviceModule;
import com.eldero.android.weex.device.GetLocationModule;
import com.eldero.android.weex.extend.DefaultWXHttpAdapter;
import com.eldero.android.weex.extend.ImageLoaderAdapter;
import com.eldero.android.weex.extend.WXEventModule;
import com.eldero.android.weex.launcher.LauncherModule;
import com.eldero.android.weex.login.LoginModule;
import com.eldero.android.weex.notification.NotificationModule;
import com.eldero.android.weex.pay.PayModule;
import com.eldero.android.weex.qrcode.QRCodeModule;
import com.eldero.android.weex.request.RequestModule;
import com.eldero.android.weex.share.ShareModule;
import com.eldero.android.weex.storage.MyStorageModule;
import com.eldero.android.weex.storage.StorageModule;
import com.eldero.android.weex.upload.UploadModule;
import com.eldero.android.weex.voice.SpeechModule;
import com.eldero.android.weex.voice.TtsModule;
import com.eldero.android.weex.voice.VoiceModule;
import com.eldero.android.weex.workbench.WorkBenchModule;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;

import com.taobao.weex.plugin.loader.WeexPluginContainer;

import plugin.PluginLoadRunnable;

/**
 * Weex初始化服务：注册模块、组件并加载插件
 */
@SuppressWarnings("ALL")
@Route(path = "/weex/WeexConfig")
public class WeexConfig implements WeexService {

    /**
     * ARouter calls this when it first creates the provider. All setup waits for an explicit
     * initWeex call instead.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * Filled only by the inject call in initWeex. It stays null if that route cannot be resolved.
     */
    @Autowired(name = "/navigation/NavigatorModule")
    public WeexModule navigator;

    @Override
    public void initWeex(Application application) {
        // The inject must run before the registration block, because navigator is read there to
        // decide whether "navigator" gets registered.
        ARouter.getInstance();
        ARouter.getInstance().inject(this);

        // Custom options are added before initialize so that they are part of the environment the
        // engine starts with.
        WXSDKEngine.addCustomOptions("appName", "WXSample");
        WXSDKEngine.addCustomOptions("appGroup", "WXApp");
        // The adapters route the engine's network requests and image loading through this app's
        // own implementations.
        WXSDKEngine.initialize(application,
                new InitConfig.Builder().setHttpAdapter(new DefaultWXHttpAdapter())
                        .setImgAdapter(new ImageLoaderAdapter())
                        .build()
        );

        // One try block covers all registrations. An exception from any one of them skips every
        // registration after it, but it is caught, so plugin loading below still runs.
        try {
            // The first argument is the module name JS uses, for example a page calling a module
            // named "DHPay" reaches PayModule. Renaming one breaks the JS pages that use it.
            WXSDKEngine.registerModule("application", ChangeTabModule.class);
            WXSDKEngine.registerModule("biometrics", BiometricsModule.class);
            WXSDKEngine.registerModule("DHPhotos", ChooseImageModule.class);
            WXSDKEngine.registerModule("captcha", CaptchaModule.class);
            WXSDKEngine.registerModule("DHCenterModule", GotoCenterModule.class);
            WXSDKEngine.registerModule("event", WXEventModule.class);
            WXSDKEngine.registerModule("DHCommunication", CommunicationModule.class);
            WXSDKEngine.registerModule("DHDevice", DeviceModule.class);
            WXSDKEngine.registerModule("DHLocation", GetLocationModule.class);
            WXSDKEngine.registerModule("DHLauncher", LauncherModule.class);
            WXSDKEngine.registerModule("DHUser", LoginModule.class);
            WXSDKEngine.registerModule("DHNotification", NotificationModule.class);
            WXSDKEngine.registerModule("DHPay", PayModule.class);
            WXSDKEngine.registerModule("DHQRScan", QRCodeModule.class);
            WXSDKEngine.registerModule("DHRequest", RequestModule.class);
            WXSDKEngine.registerModule("DHShare", ShareModule.class);
            WXSDKEngine.registerModule("DHStorage", StorageModule.class);
            WXSDKEngine.registerModule("DHUpload", UploadModule.class);
            WXSDKEngine.registerModule("DHVoice", VoiceModule.class);
            WXSDKEngine.registerModule("DHSpeech", SpeechModule.class);
            WXSDKEngine.registerModule("DHAccessibility", TtsModule.class);
            WXSDKEngine.registerModule("crypto", CryptoModule.class);
            WXSDKEngine.registerModule("storage", MyStorageModule.class);
            WXSDKEngine.registerModule("business", BusinessModule.class);
            WXSDKEngine.registerModule("WorkBench", WorkBenchModule.class);

            // When the route did not resolve, the app starts without a "navigator" module instead
            // of failing.
            if (navigator != null) {
                // Weex is given the runtime class, not the injected instance, so Weex creates its
                // own instances of that class.
                WXSDKEngine.registerModule("navigator", navigator.getClass());
            }

            WXSDKEngine.registerComponent("video", WXJZVideo.class, false);
            WXSDKEngine.registerModule("expressionBinding", WXExpressionBindingModule.class);
            // One class is registered under both "binding" and "bindingx", so JS can use either
            // name.
            WXSDKEngine.registerModule("binding", WXBindingXModule.class);
            WXSDKEngine.registerModule("bindingx", WXBindingXModule.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ClassLoader classLoader = WeexPluginContainer.loader;
        try {
            // The thread is matched by its name. Android's main thread is named "main", so a
            // renamed worker thread named "main" would also take the background path.
            String current = Thread.currentThread().getName();
            // on the main thread plugins are loaded in a background thread
            if ("main".equals(current)) {
                // Plugin loading is moved off the UI thread so it does not block app start-up. In
                // this case initWeex returns before the plugins are loaded.
                new Thread(new PluginLoadRunnable(application), "loader_weex_plugin_thread").start();
            } else {
                Log.i("WeexPluginContainer", "currentThread name [" + current + "]");
                // Off the main thread, the loads run one after another in this order: all,
                // bindings, core, extensions. They finish before initWeex returns.
                WeexPluginContainer.loadAll(application, null);
                WeexPluginContainer.loadBindings(application, null);
                WeexPluginContainer.loadCore(application, null);
                WeexPluginContainer.loadExtensions(application, null);
            }
        } catch (Throwable e) {
            // Catching Throwable means a failed plugin load is only logged. On the main-thread
            // path, only a failure to start the thread reaches this catch, not an error inside
            // PluginLoadRunnable.
            Log.w("WeexPluginContainer", "Unexpected throwable in loadAll", e);
        }
    }

    /**
     * Generic, so the caller chooses the exception type. For example throwIfNull(x, new
     * IllegalArgumentException("x")) throws that exception when x is null. The exception object is
     * built even when nothing is thrown.
     */
    public static <T extends Exception> void throwIfNull(Object argument, T e) throws T {
        if (null == argument) throw e;
    }

    public static final String UPLOADFOLDER_ID = "mtwjsc"; //jssdk上传图片接口 参数
    /**
     * Computed once, when the class initializes. The trailing slash lets callers append a file
     * name directly, giving a path of the form <DCIM>/Pictures/jssdk/name.jpg.
     */
    public static String JSSDK_UPLOADFOLDER = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM).getAbsolutePath()
            + File.separator + "Pictures" + File.separator + "jssdk/";//jssdk上传图片地址 (拍照图片存放路径)
    /**
     * A public mutable static, so any code can overwrite it and the new value is shared across the
     * process.
     */
    public static String UUID = "863654024080715";
}
