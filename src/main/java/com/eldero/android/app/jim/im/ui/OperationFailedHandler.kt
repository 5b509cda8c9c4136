/*
 * Coroutine-scope error handler that ignores both the scope and the throwable and shows a fixed
 * failure toast.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.tiptools.toast.toast

object OperationFailedHandler : (GScope, Throwable) -> Unit {
    override fun invoke(scope: GScope, throwable: Throwable) {
        toast("操作失败")
    }
}
