/*
 * Exposes the CrashHandlerSpi lookup as a function value, and each invocation repeats the service
 * lookup instead of caching it.
 */
package com.eldero.android.app.jim.attendance

import com.eldero.android.app.jim.base.spi.CrashHandlerSpi
import com.eldero.android.app.router.impl.service.service

/**
 * 通过服务查找 CrashHandlerSpi 实现，找不到时为 null。
 */
internal object CrashHandlerServiceProvider : () -> CrashHandlerSpi? {
    override fun invoke(): CrashHandlerSpi? {
        return service(CrashHandlerSpi::class)
    }
}
