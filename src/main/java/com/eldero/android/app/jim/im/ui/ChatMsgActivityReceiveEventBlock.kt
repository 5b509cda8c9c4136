package com.eldero.android.app.jim.im.ui

import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 功能：对收到的事件在EventBusScope中启动协程执行block方法
 * @param scope EventBusScope
 * @param block 处理方法
 * @return (Any?) -> Unit
 */
fun delayRevertBlock(
    scope: EventBusScope,
    block: suspend CoroutineScope.(event: Any?) -> Unit
): (Any?) -> Unit = { scope.launch { block(it) } }
