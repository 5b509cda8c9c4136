/*
 * Adapts the suspend onGroupLiveClick into a View click listener. Each click launches it in a
 * network scope tied to the given layout.
 */
package com.eldero.android.app.jim.im.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldero.android.app.jim.base.data.model.live.LiveInfo
import com.eldero.android.platform.network.utils.scopeNetLife

/**
 * 功能：实现ChatMsgActivity的onGroupLiveClick方法
 */
fun ChatMsgActivity.onGroupLiveClick(
    layout: ConstraintLayout,
    liveInfo: LiveInfo
) = { _: View ->
    layout.scopeNetLife {
        // Resolves to the suspend overload that takes only LiveInfo, not this one.
        onGroupLiveClick(liveInfo)
    }
    Unit
}
