/*
 * Detects HarmonyOS by reflectively reading the brand from com.huawei.system.BuildEx; any
 * reflection failure, such as the class being absent, yields false instead of throwing.
 */
package com.eldero.android.sdk.analytics

import com.eldero.android.platform.logdog.LogDog

object HarmonyOsChecker {

    @JvmStatic
    fun isHarmonyOS(): Boolean {
        return try {
            val buildExClass: Class<*> = Class.forName("com.huawei.system.BuildEx")
            val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
            // The brand is compared to "harmony" exactly and case-sensitively, so a null or
            // differently cased value gives false.
            val isOs = "harmony" == osBrand
            LogDog.i("isHarmonyOS: $isOs")
            isOs
        } catch (e: Exception) {
            e.printStackTrace()
            LogDog.i("isHarmonyOS: false")
            false
        }
    }
}
