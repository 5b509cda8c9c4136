/*
 * Every failure this handler receives shows the same fixed toast; the scope and throwable are
 * ignored.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.tiptools.toast.toast

internal val createFailedToast: (GScope, Throwable) -> Unit = { _, _ ->
    toast("创建叮失败")
}
