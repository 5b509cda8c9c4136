/*
 * Opens the photo browser route on click with a bundle whose image list holds the user's avatar
 * string as its single entry; being a (View) -> Unit, it can be passed wherever a click lambda is
 * expected.
 */
package com.eldero.android.app.jim.user.ui.profile

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.app.jim.base.data.model.db.user.User

internal class AvatarClickListener(private val userInfo: User) : (View) -> Unit {

    override fun invoke(it: View) {
        ARouter.getInstance().build("/photobrowse/PhotoBrowseActivity")
            .withBundle("picBundle", Bundle().also { bundle ->
                bundle.putStringArrayList("PIC_IMGS", arrayListOf(userInfo.avatar.apply {
                    if (this.endsWith(".jpg")) {
                        replace(".jpg", "preview.jpg")
                    }
                }))
            }).navigation()
    }
}
