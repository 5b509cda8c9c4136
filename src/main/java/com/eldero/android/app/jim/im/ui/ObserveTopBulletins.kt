/*
 * Shows the bulletin banner with its bulletins expanded and hides the toolbar divider while the
 * list has entries. An empty list hides the banner and restores the divider.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible

suspend fun ChatMsgActivity.collectTopBulletins() {
    viewStates.topBulletins.collect {
        val bulletinBanner = binding.bulletinTopBanner
        if (it.isEmpty()) {
            bulletinBanner.gone()
            binding.includeTopToolbar.vLine.visible()
        } else {
            bulletinBanner.visible()
            binding.includeTopToolbar.vLine.gone()
            bulletinBanner.setBulletins(it)
            bulletinBanner.unfoldView()
        }
    }
}
