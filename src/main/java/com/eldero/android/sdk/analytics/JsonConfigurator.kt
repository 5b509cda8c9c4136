package com.eldero.android.sdk.analytics

import bj.c_2

/**
 * Applied as a builder lambda; sets three flags on the c_2 builder to true.
 */
object JsonConfigurator : (c_2) -> Unit {
    override fun invoke(builder: c_2) {
        builder.c = true
        builder.h = true
        builder.d = true
    }

}
