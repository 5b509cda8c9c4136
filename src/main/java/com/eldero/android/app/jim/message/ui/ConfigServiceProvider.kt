/*
 * Looks up ConfigSpi through service() on each call. The hard cast throws if the lookup returns
 * null or another type.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.router.impl.service.service

/**
 * 通过服务管理器获取 ConfigSpi
 */
internal object ConfigServiceProvider : () -> ConfigSpi {
    override fun invoke() = service(ConfigSpi::class) as ConfigSpi
}
