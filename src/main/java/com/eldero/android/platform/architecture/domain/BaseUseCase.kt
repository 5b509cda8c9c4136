/*
 * Single teardown contract that every use case implements.
 */
package com.eldero.android.platform.architecture.domain

interface BaseUseCase {
    fun destroy()
}
