package com.eldero.android.sdk.analytics

import kotlinx.serialization.json.JsonBuilder

/**
 * Applied as a builder lambda; sets three flags on the JsonBuilder builder to true.
 */
object JsonConfigurator : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.c = true
        builder.h = true
        builder.d = true
    }

}
