package com.eldero.android.app.jim.base.spi

import com.eldero.android.app.jim.base.data.model.workbench.WeexBuildType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Weex
 */
interface WeexSpi {

    val weexBuildType: WeexBuildType

    val weexOnlineUrl: String

    val weexOfflineUrl: String

    /**
     * Both version checking and updating report success as a Boolean.
     */
    suspend fun checkWeexVersion(): Boolean

    suspend fun updateWeex(): Boolean

    /**
     * This overload takes a caller-supplied CoroutineScope and returns StateFlow<Int> instead of a
     * Boolean.
     */
    suspend fun updateWeex(scope: CoroutineScope): StateFlow<Int>

}
