/*
 * Hands the startup context, cast to Application, to FUtils.init, and depends on no other
 * initializer.
 */
package com.eldero.android.jmeeting.utils

import android.app.Application
import android.content.Context
import androidx.startup.Initializer

class UtilsInitializer : Initializer<Unit>{
    override fun create(context: Context){
        FUtils.init(context as Application)
    }
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
