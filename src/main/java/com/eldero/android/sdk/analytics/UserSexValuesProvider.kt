/*
 * Supplies the kotlinx.serialization serializer for UserSex, looked up again on each call and
 * returned untyped.
 */
package com.eldero.android.sdk.analytics

import com.eldero.android.sdk.analytics.config.UserSex
import kotlinx.serialization.serializer

object UserSexValuesProvider : () -> Any? {
    override fun invoke(): Any? {
        return serializer<UserSex>()
    }
}
