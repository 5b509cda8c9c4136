/*
 * Handles a bulletin tap by asking the group service to ignore it, inside banner.scopeNetLife, and
 * removes it from the top bulletins only on a true result.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.im.ui.widget.BulletinTopBanner
import com.eldero.android.app.jim.utils.ifTrue
import com.eldero.android.platform.network.utils.scopeNetLife

class BulletinTopBannerClickHandler(
    private val banner: BulletinTopBanner,
    private val activity: ChatMsgActivity
) : (String) -> Unit {
    override fun invoke(bulletinId: String) {
        banner.scopeNetLife {
            // A null or empty token, or a missing service, leaves this null, so nothing is
            // removed.
            val ignored =
                activity.viewStates.userInfo?.accessToken?.takeIf { it.isNotEmpty() }?.let {
                    activity.viewStates.groupService
                        ?.requestIgnoreBulletin(it, bulletinId)
                }
            ignored?.ifTrue { activity.viewStates.removeTopBulletin(bulletinId) }
        }
    }
}
