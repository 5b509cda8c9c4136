/*
 * ModuleManager calls this on implementing module applications after each registration pass.
 */
package com.eldero.android.app.router.application

import android.app.Application

/**
 * Told after the set of registered modules has changed.
 */
interface IModuleNotifyChanged {
    fun onModuleChanged(app: Application)
}
