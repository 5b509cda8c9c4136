/*
 * Function object returning the MMKV instance opened under the ID "analytics".
 */
package com.eldero.android.sdk.analytics

import com.tencent.mmkv.MMKV

object AnalyticsStoreProvider : () -> MMKV {
    override fun invoke() = MMKV.mmkvWithID("analytics")
}
