/*
 * Base use case that owns a main-dispatcher coroutine scope; subclasses launch work in scope, and
 * their owner ends it through destroy.
 */
package com.eldero.android.platform.architecture.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

/**
 * 所有 UseCase 的基类。
 *
 * - 创建时将自身登记到 [UseCaseCheck]，销毁时注销。
 * - 销毁时取消仍处于活动状态的 [scope]。
 */
open class BaseUseCaseImpl : BaseUseCase {

    val scope: CoroutineScope = MainScope()

    init {
        // destroy removes the entry under toString again, so that value must stay the same for the
        // object's lifetime.
        UseCaseCheck.addUseCase(this.toString())
    }

    override fun destroy() {
        UseCaseCheck.removeUseCase(this.toString())
        if (scope.isActive) {
            scope.cancel()
        }
    }

}
