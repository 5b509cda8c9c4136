/*
 * Gives SwipeMenuListener empty default bodies for onFullyOpened and onClosed, so implementers
 * override only the callbacks they need.
 */
package com.eldero.android.app.jim.group.ui.widget

import android.view.View
import com.eldero.android.platform.swipelayout.SwipeAction
import com.eldero.android.platform.swipelayout.SwipeMenuListener

interface GroupMemberSwipeMenuListener : SwipeMenuListener {

    override fun onFullyOpened(view: View, quickAction: SwipeAction) {

    }

    override fun onClosed(view: View) {

    }

}
