package com.eldero.android.app.jim.crash.error

/**
 * 异常上报模块的运行时异常：缺少配置时抛出，也用于测试崩溃
 */
class CrashHandlerRuntimeException(message: String) : RuntimeException(message)
