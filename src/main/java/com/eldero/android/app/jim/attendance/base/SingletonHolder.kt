/*
 * Double-checked lazy holder: the volatile read returns a built instance without locking, and the
 * lock guards the one build.
 */
package com.eldero.android.app.jim.attendance.base

/**
 * Base for a companion object that holds one instance built from an argument (usually the
 * Application). The first getInstance(arg) builds it; later calls return the same instance, and
 * getInstance() returns it, or null before it was built.
 */
open class SingletonHolder<T, A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                // The creator is released after use, so later arguments are ignored.
                creator = null
            }
        }
    }

    fun getInstance(): T? = instance
}
