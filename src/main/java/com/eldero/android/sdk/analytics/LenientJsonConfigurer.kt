/*
 * Configures a Json builder like JsonConfigurer and also turns on lenient parsing, so input such
 * as unquoted strings is accepted.
 */
package com.eldero.android.sdk.analytics

import kotlinx.serialization.json.JsonBuilder

/**
 * 宽容 JSON 配置：忽略未知字段，允许非严格格式
 */
internal object LenientJsonConfigurer : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.coerceInputValues = true
        builder.isLenient = true
    }
}
