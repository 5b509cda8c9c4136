/*
 * Declared as a fun interface, so Kotlin and Java lambdas convert to it.
 */
package com.eldero.android.app.router.support

/**
 * Converts a value of T into one of R.
 */
fun interface Function<T, R> {
    fun apply(t: T): R
}
