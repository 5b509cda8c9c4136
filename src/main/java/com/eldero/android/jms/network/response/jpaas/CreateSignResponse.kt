/*
 * Models the JPaas sign-creation response, whose optional nested Data carries the generated sign
 * string.
 */
package com.eldero.android.jms.network.response.jpaas

import androidx.annotation.Keep

/**
 * JPaas 生成字符串响应体
 */
@Keep
data class CreateSignResponse (
    val success: Boolean,
    val code: Int?,
    val message: String?,
    val data: Data?,
    val total: Int
) {
    data class Data(
        val sign: String?)
}
