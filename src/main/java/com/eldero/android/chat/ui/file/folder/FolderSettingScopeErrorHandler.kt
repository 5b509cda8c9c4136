package com.eldero.android.chat.ui.file.folder

import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.scope.GScope

/**
 * A class that handles errors thrown during the execution of a [GScope].
 */
object FolderSettingScopeErrorHandler : Function2<GScope, Throwable?, Unit> {
    /**
     * Called when an error is thrown during the execution of a [GScope].
     *
     * If the provided [e] is not null, it delegates the handling of the error to the app's error handler using [GNetConfig.errorHandler].
     *
     * @param iScope The [GScope] in which the error occurred.
     * @param e The error that was thrown, or null if no error occurred.
     */
    override fun invoke(iScope: GScope, e: Throwable?) {
        // A null error means the scope finished without failing, so nothing is reported.
        e?.let {
            GNetConfig.errorHandler.onError(e)
        }
    }
}
