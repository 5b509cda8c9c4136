/*
 * A process-wide router object. init must run first: it stores the config, without which
 * requiredConfig throws, and registers the modules through ModuleManager. inject finds the
 * generated class named after the target's class plus _Inject. It creates one instance per class
 * and caches it, then fills route parameters before services.
 */
package com.eldero.android.app.router

import android.app.Application
import com.eldero.android.app.router.api.support.AttrAutoWireMode
import com.eldero.android.app.router.impl.ModuleManager
import com.eldero.android.app.router.support.Inject
import java.util.concurrent.ConcurrentHashMap

/**
 * The router: started once by the application with its configuration, which also registers every
 * module; afterwards it fills the route parameters of a target through its generated
 * `<Target>_Inject` class.
 */
object GRouter {

    /**
     * defaultScheme is the scheme of every route given as "host/path"; attrAutoWireMode is how
     * inject treats a parameter that reads as null.
     */
    class Config(
        val defaultScheme: String,
        val attrAutoWireMode: AttrAutoWireMode = AttrAutoWireMode.Default,
    )

    @Volatile
    private var config: Config? = null

    /**
     * Keyed by the target's runtime class, and each value is either an inject instance or
     * noInject.
     */
    private val injects = ConcurrentHashMap<Class<*>, Any>()

    /** Marks a class that has no generated `_Inject` class. */
    private val noInject = Any()

    /**
     * Starts the router with config and registers the modules: their routes, interceptors,
     * services and fragments, then runs the onCreate of each module application.
     */
    fun init(application: Application, config: Config) {
        this.config = config
        ModuleManager.registerArrayModules(application)
    }

    fun requiredConfig(): Config = config ?: throw IllegalStateException("GRouter.init has not been called")

    /** Fills target's services and its route parameters (from its intent extras). */
    fun inject(target: Any) {
        val inject = findInject(target) ?: return
        // Route parameters are filled before services.
        inject.injectAttrValue(target)
        inject.injectService(target)
    }

    @Suppress("UNCHECKED_CAST")
    private fun findInject(target: Any): Inject<Any>? {
        // The exact runtime class is used, so a subclass needs its own generated class; its
        // superclass's class is not used.
        val inject = injects.getOrPut(target.javaClass) {
            try {
                Class.forName(target.javaClass.name + "_Inject").getDeclaredConstructor().newInstance()
            } catch (e: ClassNotFoundException) {
                noInject
            }
        }
        // noInject fails this cast and gives null, so inject returns without doing anything.
        return inject as? Inject<Any>
    }
}
