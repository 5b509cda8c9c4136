/*
 * Models discovery-screen requests as values carrying an optional URL.
 */
package com.eldero.android.chat.domain.intent.workbench

/**
 * Sealed, so an exhaustive when needs no else branch.
 */
sealed class DiscoveryIntent {

    /**
     * 加载发现页的数据
     */
    data class LoadDiscovery(
        val discoveryUrl: String? = null,
        val needUpdate: Boolean = false
    ) : DiscoveryIntent()

    /**
     * 更新数据
     */
    data class UpdateDiscovery(val discoveryUrl: String? = null) : DiscoveryIntent()

}
