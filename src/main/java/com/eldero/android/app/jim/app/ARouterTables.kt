/*
 * register builds every candidate table class name from MODULES and KINDS, keeps those that load,
 * and stores the set with the installed version name and code in ARouter's SharedPreferences
 * cache.
 */
package com.eldero.android.app.jim.app

import android.content.Context
import com.alibaba.android.arouter.utils.Consts

/**
 * ARouter finds its route tables (com.alibaba.android.arouter.routes.ARouter$$Root$$<module>,
 * $$Providers$$, $$Interceptors$$) by scanning the app's dex files, which a JVM host has none
 * of. Its other way in is the table list it keeps in SharedPreferences for an app version it has
 * seen before. register writes that list, with the tables this build holds, so that ARouter.init
 * loads them as it would after a scan. Call it before ARouter.init.
 */
internal object ARouterTables {

    /** ARouter's own module (its interceptor and autowired services) and the app's modules with @Route classes. */
    private val MODULES = listOf("arouterapi", "chat", "weex", "jssdk", "photobrowse", "appupdate")

    private val KINDS = listOf(Consts.SUFFIX_ROOT, Consts.SUFFIX_PROVIDERS, Consts.SUFFIX_INTERCEPTORS)

    fun register(context: Context) {
        // Module chat with kind Root gives com.alibaba.android.arouter.routes.ARouter$$Root$$chat;
        // names with no class behind them are filtered out.
        val tables = MODULES.flatMap { module ->
            KINDS.map { kind -> "${Consts.ROUTE_ROOT_PAKCAGE}.${Consts.SDK_NAME}${Consts.SEPARATOR}$kind${Consts.SEPARATOR}$module" }
        }.filter { exists(it) }.toSet()

        @Suppress("DEPRECATION")
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // commit writes synchronously, and the stored version must match the installed one for
        // ARouter to use the list instead of scanning.
        @Suppress("DEPRECATION")
        context.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
            .putStringSet(Consts.AROUTER_SP_KEY_MAP, tables)
            .putString(Consts.LAST_VERSION_NAME, packageInfo.versionName)
            .putInt(Consts.LAST_VERSION_CODE, packageInfo.versionCode)
            .commit()
    }

    private fun exists(className: String) = try {
        // initialize false loads the class without running its static initializer; only its
        // presence matters.
        Class.forName(className, false, ARouterTables::class.java.classLoader)
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
