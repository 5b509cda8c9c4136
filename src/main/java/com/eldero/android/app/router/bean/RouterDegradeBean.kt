package com.eldero.android.app.router.bean

import android.content.Intent
import com.eldero.android.app.router.impl.RouterRequest

/**
 * A fallback for a request that no route matches: the matching bean of highest priority gives the
 * Intent to start instead.
 */
class RouterDegradeBean(
    val priority: Int,
    val isMatch: (RouterRequest) -> Boolean,
    val onDegrade: (RouterRequest) -> Intent?,
)
