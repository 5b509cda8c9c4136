/*
 * Reports a failure by toasting the throwable's message, or a generic failure text when it has
 * none; the scope is ignored.
 */
package com.eldero.android.app.jim.user.ui.profile

import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.tiptools.toast.toast

/**
 * 异常处理
 */
internal object RenderUserInfoErrorHandler : (GScope, Throwable) -> Unit {

    override fun invoke(scope: GScope, e: Throwable) {
        toast(e.message ?: "操作失败")
    }
}
