/*
 * Looks up the LiveSpi service on each call; the result is nullable.
 */
package com.eldero.android.app.jim.im.domain

import com.eldero.android.app.jim.base.spi.LiveSpi
import com.eldero.android.app.router.impl.service.service

internal object ChatMsgRequesterLiveService : () -> LiveSpi? {
    override fun invoke() = service(LiveSpi::class)
}
