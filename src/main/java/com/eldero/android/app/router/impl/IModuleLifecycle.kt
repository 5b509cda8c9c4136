/*
 * ModuleManager drives modules only through these methods, sorting them by priority and keying
 * them by name.
 */
package com.eldero.android.app.router.impl

import android.app.Application
import com.eldero.android.app.router.application.IApplicationLifecycle

/**
 * A module as the module registry sees it (one per name that ASMUtil lists).
 */
interface IModuleLifecycle {
    /**
     * A second module with the same name replaces the first in ModuleManager and destroys it.
     */
    fun getModuleName(): String

    /** Modules of higher priority are registered, and their applications created, first. */
    fun getPriority(): Int

    /** Registers the module's routes, interceptors, services and fragments. */
    fun onCreate(app: Application)

    /** Removes what onCreate registered. */
    fun onDestroy()

    /** The module's application classes (IComponentApplication), created once per module. */
    fun getApplications(): List<IApplicationLifecycle>
}
