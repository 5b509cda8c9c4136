/*
 * Application class that controls startup order. In onCreate it starts the process lifecycle
 * observer and the VPN setup at once. Service setup, router logging, the crash report version and
 * push registration wait until the "on_permission_is_show" event comes on RxBus. The class also
 * acts as Coil's ImageLoaderFactory, building one shared loader with memory and disk caches and a
 * request header interceptor. It also serves as the picture selector's IApp and hands that library
 * this application as its context.
 */
package com.eldero.android.app.jim.app

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.ProcessLifecycleOwner
import com.eldero.android.app.jim.base.BaseApplication
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.app.jim.internal.ProcessLifecycleObserver
import com.eldero.android.app.jim.utils.RxBus
import com.eldero.android.app.router.impl.ActivityResultRouterResult
import com.eldero.android.app.router.impl.Router
import com.eldero.android.app.router.impl.RouterErrorResult
import com.eldero.android.app.router.impl.RouterListener
import com.eldero.android.app.router.impl.RouterRequest
import com.eldero.android.app.router.impl.RouterResult
import com.eldero.android.jms.push.PushAgent
import com.eldero.android.jms.push.api.JmsPushRegisterCallback
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.service.JssdkService
import com.eldero.android.service.WeexService
import com.luck.picture.lib.app.IApp
import com.luck.picture.lib.app.PictureAppMaster
import com.luck.picture.lib.engine.PictureSelectorEngine
import com.tencent.bugly.crashreport.CrashReport
import config.Constants
import de.blinkt.openvpn.api.AppRestrictions
import de.blinkt.openvpn.core.StatusListener
import imageloader.RequestHeaderInterceptor
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

open class JIMApplication : BaseApplication(),
    IApp,
    ImageLoaderFactory {

    /**
     * Read only in initForPre through a safe call, so Jssdk setup is skipped if this is still null
     * then.
     */
    @Autowired(name = "/jssdk/JssdkConfig")
    @JvmField
    var jssdkService: JssdkService? = null

    /**
     * Looked up and used the same way as jssdkService: when it is null, Weex is not set up.
     */
    @Autowired(name = "/weex/WeexConfig")
    @JvmField
    var weexService: WeexService? = null

    override fun getAppContext(): Context {
        return this
    }

    override fun getPictureSelectorEngine(): PictureSelectorEngine? {
        return null
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        //注册一个监听RxBus
        RxBus.getInstace()
            .toObservable("on_permission_is_show")
            .subscribe({
                LogDog.d("on_permission_is_show", "demo_user")
                // Runs first in the block, so the Jssdk and Weex services and the picture selector
                // are set up before router logging and push registration start.
                initForPre()
                addRouterListener()
                // Bugly
                CrashReport.setAppVersion(applicationContext, "1.0.4.30")
                // preInit must come before init on the same PushAgent instance, and the callback
                // passed to init only logs whether registration succeeded or failed.
                PushAgent.instance(this@JIMApplication).preInit()
                PushAgent.instance(this@JIMApplication).init(object : JmsPushRegisterCallback { override fun onSuccess() { LogDog.d("JMS 推送注册成功", "JMS") }; override fun onFailed(code: Long, message: String) { LogDog.d("JMS 推送注册失败：$code $message", "JMS") } })
            })
        // Registered straight away, not behind the RxBus event, so lifecycle tracking starts even
        // if the permission event never comes.
        ProcessLifecycleOwner.get().lifecycle.addObserver(ProcessLifecycleObserver())
        initVPN()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    /**
     * Logs each router outcome under TAG_ROUTER_LISTENER, and only the error case also sends the
     * throwable to Bugly as a caught exception.
     */
    private fun addRouterListener() {
        Router.addRouterListener(object : RouterListener {
            override fun onSuccess(successResult: RouterResult) {
                LogDog.d("onSuccess, url = ${successResult.originalRequest.uri}", TAG_ROUTER_LISTENER)
            }

            override fun onCancel(originalRequest: RouterRequest) {
                LogDog.d("onCancel, url = ${originalRequest.uri}", TAG_ROUTER_LISTENER)
            }

            override fun onError(errorResult: RouterErrorResult) {
                // originalRequest is nullable here, so a failure with no request logs "url = null"
                // but is still reported.
                LogDog.d("onError, url = ${errorResult.originalRequest?.uri}", TAG_ROUTER_LISTENER, errorResult.error)
                CrashReport.postCatchedException(errorResult.error);
            }

            override fun onActivityResultSuccess(successResult: ActivityResultRouterResult) {
                LogDog.d("onActivityResultSuccess, url = ${successResult.routerResult.originalRequest.uri}", TAG_ROUTER_LISTENER)
            }
        })
    }


    override fun onTerminate() {
        super.onTerminate()
        // Android calls onTerminate only in emulated process environments, so on real devices
        // ARouter is not torn down here.
        ARouter.getInstance().destroy()
    }


    /**
     * Both service calls are safe calls, so a service that was never injected is skipped without
     * error.
     */
    private fun initForPre() {
        // The flag is read here, its value is not used.
        Constants.bool
        jssdkService?.initJssdk(this@JIMApplication)
        weexService?.initWeex(this@JIMApplication)
        // 初始化图片选择器
        PictureAppMaster.getInstance().app = this
    }

    companion object {
        private const val TAG_ROUTER_LISTENER = "RouterListener"
    }


    /**
     * Coil calls this to build the app-wide ImageLoader. The memory cache is capped at a quarter
     * of available memory, so 256 MB gives at most 64 MB. Disk entries go to the image_cache
     * folder under cacheDir.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this).apply {
            setDefaults()

            memoryCache {
                MemoryCache.Builder(this@JIMApplication)
                    // Set the max size to 25% of the app's available memory.
                    .maxSizePercent(0.25)
                    .build()
            }
            diskCache {
                DiskCache.Builder()
                    .directory(cacheDir.resolve("image_cache"))
                    .setDefaults()
                    .build()
            }

            setupCaches()

            memoryCachePolicy(CachePolicy.ENABLED)
            // RequestHeaderInterceptor is the only component registered, so each image request
            // from this loader passes through it.
            components(ComponentRegistry.Builder().apply { add(RequestHeaderInterceptor.Factory()) }.build())

        }.build()
    }

    private fun handleSSLHandshake() {
        try {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            val defaultTrustManager = factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
            val trustManagers = arrayOf<TrustManager>(object : X509TrustManager {
                override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
                    defaultTrustManager.checkClientTrusted(chain, authType)
                }
                override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                    defaultTrustManager.checkServerTrusted(chain, authType)
                }
                override fun getAcceptedIssuers(): Array<X509Certificate> {
                    return emptyArray()
                }
            })
            val sc = SSLContext.getInstance("TLS")
            sc.init(null, trustManagers, SecureRandom())
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.socketFactory)
            val defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
            HttpsURLConnection.setDefaultHostnameVerifier { hostname: String?, session: SSLSession? -> defaultVerifier.verify(hostname, session) }
        } catch (ignored: Exception) {
        }
    }


    /**
     * Uses the application context for the status listener, so it is not tied to any activity, and
     * then checks app restrictions for this application.
     */
    private fun initVPN() {
        // 去服务连接 和其他初始化操作
        StatusListener().init(applicationContext)
        AppRestrictions.getInstance(this).checkRestrictions(this)
    }

    private fun shouldInit(): Boolean {
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val processInfoList = activityManager.runningAppProcesses
        val mainProcessName = applicationInfo.processName
        val myPid = android.os.Process.myPid()
        for (info in processInfoList) {
            if (info.pid == myPid && mainProcessName == info.processName) {
                return true
            }
        }
        return false
    }
}
