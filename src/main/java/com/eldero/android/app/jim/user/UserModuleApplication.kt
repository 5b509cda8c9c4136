/*
 * Connects the user module to the app's module lifecycle and is marked with ModuleAppAnno. When
 * the module is created, it logs and then opens the user database with the Application it
 * receives. The destroy and module-changed callbacks only log, so all setup work happens in
 * onCreate.
 */
package com.eldero.android.app.jim.user

import android.app.Application

import com.eldero.android.app.jim.user.data.db.UserDatabase
import com.eldero.android.app.router.api.anno.ModuleAppAnno
import com.eldero.android.app.router.application.IComponentApplication
import com.eldero.android.app.router.application.IModuleNotifyChanged
import com.eldero.android.platform.logdog.LogDog

/**
 * The user module's application: opens the user database once, so that later
 * UserDatabase.getInstance() calls without a context find it.
 */
@ModuleAppAnno
class UserModuleApplication : IComponentApplication, IModuleNotifyChanged {

    companion object {

        private const val TAG = "UserModuleApplication"
    }

    override fun onCreate(app: Application) {

        LogDog.d("onCreate called", TAG)

        UserDatabase.init(app)
    }

    override fun onDestroy() {

        LogDog.d("onDestroy called", TAG)
    }

    override fun onModuleChanged(app: Application) {

        LogDog.d("onModuleChanged called", TAG)
    }
}
