/*
 * ModuleManager calls onCreate once every module has registered, and onDestroy before replacing a
 * module.
 */
package com.eldero.android.app.router.application

import android.app.Application

/**
 * Lifecycle of a module's application part: created with the host application, destroyed when
 * the module is unregistered.
 */
interface IApplicationLifecycle {
    fun onCreate(app: Application)

    fun onDestroy()
}
