/*
 * A page calls receive to collect results in its own lifecycle scope and transmit to send intents.
 * Each intent runs onHandle in its own viewModelScope coroutine, so onHandle calls for successive
 * intents may interleave once they suspend. sendResult emits into one shared flow, and every
 * active receive gets each result.
 */
package com.eldero.android.platform.architecture.domain

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * MVI 分发器：页面用 [transmit] 发送意图 [E]，[onHandle] 处理后用 [sendResult] 回传，
 * 页面用 [receive] 接收。
 *
 * 结果不会重放：在 [receive] 之前回传的结果收不到；接收方来不及处理时最多缓存
 * [initQueueMaxLength] 条，超出时丢弃最早的。
 */
open class MVIDispatcher<E> : ViewModel(), DefaultLifecycleObserver {

    /**
     * Lazy, so the open initQueueMaxLength is first called after a subclass is fully built rather
     * than during the base constructor.
     */
    private val results: MutableSharedFlow<E> by lazy {
        MutableSharedFlow(
            extraBufferCapacity = initQueueMaxLength(),
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }

    /** 回传的结果流 */
    val resultFlow: SharedFlow<E> get() = results

    /** 结果缓存的最大条数 */
    protected open fun initQueueMaxLength(): Int = 10

    /**
     * 在 [owner] 的生命周期内接收结果（[owner] 销毁时停止），并把本分发器注册为其生命周期观察者
     */
    fun receive(owner: LifecycleOwner, block: (E) -> Unit) {
        owner.lifecycle.addObserver(this)
        // Each call starts another collector, so receiving twice on one page delivers every result
        // twice.
        owner.lifecycleScope.launch {
            results.collect { block(it) }
        }
    }

    /** 同 [receive]，只接收类型为 [T] 的结果 */
    @JvmName("receiveAs")
    inline fun <reified T : E> receive(owner: LifecycleOwner, noinline block: (T) -> Unit) {
        receive(owner) { event: E -> if (event is T) block(event) }
    }

    /** 发送意图，在 viewModelScope 中交给 [onHandle] */
    open fun transmit(event: E) {
        viewModelScope.launch { onHandle(event) }
    }

    /** 处理意图，处理完用 [sendResult] 回传 */
    protected open suspend fun onHandle(event: E) {}

    /** 回传结果给接收方 */
    protected suspend fun sendResult(event: E) {
        results.emit(event)
    }

    /** 回传结果给接收方 */
    @JvmName("sendThisResult")
    protected suspend fun E.sendResult() {
        // As an extension, its JVM signature matches sendResult(E), hence the separate JvmName.
        results.emit(this)
    }
}
