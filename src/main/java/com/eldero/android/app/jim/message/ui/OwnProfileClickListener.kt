/*
 * Click handler for the own-profile entry: it reads userService from the MessageFragment's
 * viewStates at click time and opens the profile screen from the fragment's activity.
 */
package com.eldero.android.app.jim.message.ui

import android.view.View

/**
 * 查看自己资料跳转
 */
internal class OwnProfileClickListener(private val fragment: MessageFragment) :
    (View) -> Unit {
    override fun invoke(it: View) {
        // If userService is null, the click does nothing and no activity is started.
        fragment.viewStates.userService?.startUserProfileActivity(fragment.requireActivity())
    }

}
