/*
 * Lazily builds one value per instance through getRaw with double-checked locking, caches it until
 * destroy clears it, and reports through isInit whether a value is cached.
 */
package com.eldero.android.app.router.support

/**
 * @desc 单例类型的Callable
 */
internal abstract class SingletonCallable<T> : Callable<T> {

    @Volatile
    private var instance: T? = null

    abstract fun getRaw(): T

    override fun get(): T {
        if (instance == null) {
            synchronized(this) {
                if (instance == null) {
                    instance = getRaw()
                }
            }
        }
        return instance!!
    }

    @Synchronized
    fun destroy() {
        instance = null
    }

    val isInit: Boolean
        get() = instance != null
}
