/*
 * Forwards a scope's failure to the global network error handler; a null throwable means no error
 * and is ignored.
 */
package com.eldero.android.chat.ui.file.setting

import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.scope.GScope

object ScopeErrorHandler : Function2<GScope, Throwable?, Unit> {
    override fun invoke(scope: GScope, throwable: Throwable?) {
        throwable?.let {
            GNetConfig.errorHandler.onError(it)
        }
    }
}
