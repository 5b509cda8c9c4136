/*
 * Supplies the cached send interval, falling back to 2000 when the service, cache or value is
 * missing.
 */
package com.eldero.android.app.jim.im.ui.widget

import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.router.impl.service.service

internal object SendIntervalProvider : () -> Long {
    override fun invoke(): Long {
        return service(ConfigSpi::class)?.cacheSetting?.sendInterval ?: 2000L
    }
}
