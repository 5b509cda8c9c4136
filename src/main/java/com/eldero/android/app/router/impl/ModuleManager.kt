/*
 * Keeps one registered module per name in a LinkedHashMap, in registration order. It also keeps
 * the Application given on the last registration, which change notifications pass on. A pass
 * registers all modules before creating any application, so by the time any application's onCreate
 * runs, every listed module's routes and services are registered.
 */
package com.eldero.android.app.router.impl

import android.app.Application
import com.eldero.android.app.router.application.IModuleNotifyChanged
import com.eldero.android.app.router.support.ASMUtil

/**
 * Registers the modules that ASMUtil lists: first every module's routes, interceptors, services
 * and fragments, then the modules' application classes are created, both in priority order
 * (higher first). Started by GRouter.init.
 */
object ModuleManager {

    private val moduleMap = LinkedHashMap<String, IModuleLifecycle>()

    private lateinit var application: Application

    /**
     * Registers every module ASMUtil names. A module registered before under the same name is
     * destroyed and replaced.
     */
    @Synchronized
    fun registerArrayModules(application: Application) {
        this.application = application
        // Names that ASMUtil cannot resolve to a module are dropped by mapNotNull rather than
        // failing the pass.
        val modules = ASMUtil.getModuleNames()
            .mapNotNull { ASMUtil.findModuleApplicationAsmImpl(it as String) }
            .sortedByDescending { it.getPriority() }
        for (module in modules) {
            // An earlier module with this name has its applications and registrations destroyed
            // before the new one registers, so the two never coexist.
            moduleMap.remove(module.getModuleName())?.let { destroy(it) }
            module.onCreate(application)
            moduleMap[module.getModuleName()] = module
        }
        for (module in modules) {
            module.getApplications().forEach { it.onCreate(application) }
        }
        notifyModuleChanged()
    }

    private fun destroy(module: IModuleLifecycle) {
        module.getApplications().forEach { it.onDestroy() }
        module.onDestroy()
    }

    private fun notifyModuleChanged() {
        moduleMap.values.flatMap { it.getApplications() }
            .filterIsInstance<IModuleNotifyChanged>()
            .forEach { it.onModuleChanged(application) }
    }
}
