/*
 * Shared failure callback for confirm requests: it ignores the scope and the error and shows a
 * generic failure toast.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.tiptools.toast.toast

object ChatRecordConfirmFailureHandler : (GScope, Throwable) -> Unit {
    override fun invoke(scope: GScope, error: Throwable) {
        toast("操作失败")
    }
}
