/*
 * Configures a Json builder to skip unknown keys and coerce invalid input values;
 * MmkvSerializeHook builds its Json with it.
 */
package com.eldero.android.sdk.analytics

import kotlinx.serialization.json.JsonBuilder

/**
 * 标准 JSON 配置：忽略未知字段并强制转换输入值
 */
internal object JsonConfigurer : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.coerceInputValues = true
    }
}
