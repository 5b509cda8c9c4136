/*
 * Every add and remove logs the new count through ArchitectureConfig.debug.
 */
package com.eldero.android.platform.architecture.domain

import com.eldero.android.platform.architecture.ArchitectureConfig

/**
 * 记录仍存活的 UseCase（以 toString() 为键），用于发现未调用 destroy() 的 UseCase
 */
object UseCaseCheck {

    private val useCases = LinkedHashSet<String>()

    @Synchronized
    fun addUseCase(name: String) {
        // Equal toString() values share one entry, so two such use cases count once.
        useCases.add(name)
        ArchitectureConfig.debug("UseCase created: $name, alive ${useCases.size}")
    }

    @Synchronized
    fun removeUseCase(name: String) {
        useCases.remove(name)
        ArchitectureConfig.debug("UseCase destroyed: $name, alive ${useCases.size}")
    }
}
