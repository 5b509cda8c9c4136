/*
 * Runs at app startup through androidx.startup, passing the context and a debug flag derived from
 * FLAG_DEBUGGABLE to ArchitectureConfig.init; it declares no initializers it must wait for.
 */
package com.eldero.android.platform.architecture.internal

import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.startup.Initializer
import com.eldero.android.platform.architecture.ArchitectureConfig
import java.util.ArrayList

class ArchitectureInitializer : Initializer<Unit> {

  override fun create(context: Context) {
    val isDebug = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    ArchitectureConfig.init(context, isDebug)
  }

  override fun dependencies(): List<Class<out Initializer<*>>> {
    return ArrayList()
  }
}
