/*
 * Supplies empty default bodies for SwipeMenuListener's closed and fully-opened callbacks, so
 * message swipe listeners override only what they need.
 */
package com.eldero.android.app.jim.message.ui.swipe

import android.view.View
import com.eldero.android.platform.swipelayout.SwipeAction
import com.eldero.android.platform.swipelayout.SwipeMenuListener

interface MessageSwipeMenuListener : SwipeMenuListener {

    override fun onClosed(view: View) {

    }

    override fun onFullyOpened(view: View, quickAction: SwipeAction) {

    }

}
