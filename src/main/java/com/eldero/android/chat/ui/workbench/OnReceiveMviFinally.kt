package com.eldero.android.chat.ui.workbench

import com.eldero.android.platform.network.scope.GScope

object OnReceiveMviFinally : (GScope, Throwable?) -> Unit {
    /**
     * Errors passed here are ignored; the callback does nothing.
     */
    override fun invoke(scope: GScope, e: Throwable?) {
        // Nothing to do once the request has finished.
    }
}
