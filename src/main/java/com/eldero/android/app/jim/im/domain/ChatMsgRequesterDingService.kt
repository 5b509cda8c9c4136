/*
 * Looks up the DingSpi service on each call; the result is nullable.
 */
package com.eldero.android.app.jim.im.domain

import com.eldero.android.app.jim.base.spi.DingSpi
import com.eldero.android.app.router.impl.service.service

internal object ChatMsgRequesterDingService : () -> DingSpi? {
    override fun invoke() = service(DingSpi::class)
}
