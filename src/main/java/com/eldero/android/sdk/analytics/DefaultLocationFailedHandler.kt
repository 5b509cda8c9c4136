package com.eldero.android.sdk.analytics

/**
 * Acts as a failure callback that does nothing on every call.
 */
internal object DefaultLocationFailedHandler : (String) -> Unit {
    // The failure message is ignored.
    override fun invoke(message: String) {
    }

}
