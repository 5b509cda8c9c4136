package com.eldero.android.platform.serializer.serialize.annotation

/**
 * The MMKV store of a class's serial delegates when they are given none: the store [mmapID],
 * opened with [cryptKey].
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SerializeConfig(
    val mmapID: String = "",
    val cryptKey: String = ""
)
