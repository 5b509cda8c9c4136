/*
 * Looks up the GroupSpi service on each call; callers must handle null.
 */
package com.eldero.android.app.jim.im.domain

import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.router.impl.service.service

internal object ChatMsgRequesterGroupService : () -> GroupSpi? {
    override fun invoke() = service(GroupSpi::class)
}
