package com.eldero.android.platform.network.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [block] on the IO dispatcher. */
suspend fun <T> withIO(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)

/** Runs [block] on the main thread. */
suspend fun <T> withMain(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Main, block)

/** Runs [block] on the default dispatcher. */
suspend fun <T> withDefault(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Default, block)
