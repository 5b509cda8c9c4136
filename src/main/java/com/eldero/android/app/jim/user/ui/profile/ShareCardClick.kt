/*
 * Click handler that launches the share-contact selector with a Share scene carrying a fixed card
 * message; if the activity's launcher is null, the tap does nothing.
 */
package com.eldero.android.app.jim.user.ui.profile

import android.view.View

import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene

internal class ShareCardClick(
    private val activity: UserProfileActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.selectForShareContactLauncher
            ?.launch(
                PersonSelectorScene.Share(
                    shareMessage = "[分享名片]"
                )
            )
    }
}
