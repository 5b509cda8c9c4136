/*
 * Lets a nullable value pick one of two lambdas that return the same type.
 */
package com.eldero.android.platform.architecture.internal

/**
 * 非空时执行 [notNullAction]，为空时执行 [nullAction]
 */
fun <T, R> T?.ifNull(notNullAction: (T) -> R, nullAction: () -> R): R {
    return if (this != null) notNullAction(this) else nullAction()
}
