/*
 * A single stateless object fits the (GScope, Throwable) shape that catch takes, so every collapse
 * request shares it.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.tiptools.toast.toast

/**
 * Shared failure handler for collapse requests; only shows a toast and ignores the error.
 */
internal object CollapseAddOneErrorHandler : (GScope, Throwable) -> Unit {
    override fun invoke(scope: GScope, throwable: Throwable) {
        toast("操作失败")
    }
}
