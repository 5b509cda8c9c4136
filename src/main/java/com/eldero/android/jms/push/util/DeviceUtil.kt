package com.eldero.android.jms.push.util

import android.os.Build

/**
 * 判断是否为 Huawei 设备
 * @return true 是，false 否
 */
fun isHuawei() =
    Build.BRAND.equals("huawei", true)
            || Build.BRAND.equals("honor", true)
            || Build.MANUFACTURER.contains("HUAWEI", true)
            || Build.MANUFACTURER.contains("HONOR", true)
            || Build.MANUFACTURER.contains("OCE", true)

/**
 * 判断是否为 Honor 设备
 * @return true 是，false 否
 */
fun isHonor() = Build.BRAND.equals("honor", true)
        || Build.MANUFACTURER.contains("HONOR", true)

/**
 * 判断是否为 Xiaomi 设备
 * @return true 是，false 否
 */
fun isXiaomi() = Build.BRAND.equals("xiaomi", true)
        || Build.BRAND.equals("redmi", true)
        || Build.MANUFACTURER.contains("XIAOMI", true)
        || Build.MANUFACTURER.contains("REDMI", true)

/**
 * 判断是否为 Meizu 设备
 * @return true 是，false 否
 */
fun isMeizu() = Build.BRAND.equals("meizu", true)
        || Build.MANUFACTURER.contains("MEIZU", true)
        || Build.MANUFACTURER.contains("魅蓝", false)
        || Build.MANUFACTURER.contains("22c4185e", false)

/**
 * 判断是否为 OPPO 设备
 * @return true 是，false 否
 */
fun isOppo() = Build.BRAND.equals("oppo", true)
        || Build.MANUFACTURER.contains("OPPO", true)

/**
 * 判断是否为 LeEco 设备
 * @return true 是，false 否
 */
fun isLeeco() = Build.BRAND.equals("leeco", true)
        || Build.MANUFACTURER.contains("LEECO", true)

/**
 * 判断是否为 Lenovo 设备
 * @return true 是，false 否
 */
fun isLenovo() = Build.BRAND.equals("lenovo", true)
        || Build.MANUFACTURER.contains("LENOVO", true)

/**
 * 判断是否为 LG 设备
 * @return true 是，false 否
 */
fun isLG() = Build.BRAND.equals("lg", true)
        || Build.MANUFACTURER.contains("LG", true)

/**
 * 判断是否为 Sony 设备
 * @return true 是，false 否
 */
fun isSony() = Build.BRAND.equals("sony", true)
        || Build.MANUFACTURER.contains("SONY", true)

/**
 * 判断是否为 Google 设备
 * @return true 是，false 否
 */
fun isGoogle() = Build.BRAND.equals("google", true)
        || Build.MANUFACTURER.contains("GOOGLE", true)

/**
 * 判断是否为 Motorola 设备
 * @return true 是，false 否
 */
fun isMotorola() = Build.BRAND.equals("motorola", true)
        || Build.MANUFACTURER.contains("MOTOROLA", true)

/**
 * 判断是否为 Asus 设备
 * @return true 是，false 否
 */
fun isAsus() = Build.BRAND.equals("asus", true)
        || Build.MANUFACTURER.contains("ASUS", true)

/**
 * 判断是否为 HTC 设备
 * @return true 是，false 否
 */
fun isHTC() = Build.BRAND.equals("htc", true)
        || Build.MANUFACTURER.contains("HTC", true)

/**
 * 判断是否为 Gionee 设备
 * @return true 是，false 否
 */
fun isGionee() = Build.BRAND.equals("gionee", true)
        || Build.MANUFACTURER.contains("GIONEE", true)

/**
 * 判断是否为 ZTE 设备
 * @return true 是，false 否
 */
fun isZTE() = Build.BRAND.equals("zte", true)
        || Build.MANUFACTURER.contains("ZTE", true)

/**
 * 判断是否为 YuLong 设备
 * @return true 是，false 否
 */
fun isYulong() = Build.BRAND.equals("yulong", true)
        || Build.MANUFACTURER.contains("YULONG", true)

/**
 * 判断是否为 Coolpad 设备
 * @return true 是，false 否
 */
fun isCoolpad() = Build.BRAND.equals("coolpad", true)
        || Build.MANUFACTURER.contains("COOLPAD", true)

/**
 * 判断是否为 Nubia 设备
 * @return true 是，false 否
 */
fun isNubia() = Build.BRAND.equals("nubia", true)
        || Build.MANUFACTURER.contains("NUBIA", true)

/**
 * 判断是否为 Smartisan 设备
 * @return true 是，false 否
 */
fun isSmartisan() = Build.BRAND.equals("smartisan", true)
        || Build.MANUFACTURER.contains("SMARTISAN", true)

/**
 * 判断是否为 Meitu 设备
 * @return true 是，false 否
 */
fun isMeitu() = Build.BRAND.equals("meitu", true)
        || Build.MANUFACTURER.contains("MEITU", true)

/**
 * 判断是否为 Samsung 设备
 * @return true 是，false 否
 */
fun isSamsung() = Build.BRAND.equals("samsung", true)
        || Build.MANUFACTURER.contains("SAMSUNG", true)

/**
 * 判断是否为 Letv 设备
 * @return true 是，false 否
 */
fun isLeTV() = Build.BRAND.equals("letv", true)
        || Build.MANUFACTURER.contains("LETV", true)

/**
 * 判断是否为 ZUK 设备
 * @return true 是，false 否
 */
fun isZUK() = Build.BRAND.equals("zuk", true)
        || Build.MANUFACTURER.contains("ZUK", true)

/**
 * 判断是否为 OnePlus 设备
 * @return true 是，false 否
 */
fun isOnePlus() = Build.BRAND.equals("oneplus", true)
        || Build.MANUFACTURER.contains("ONEPLUS", true)

/**
 * 判断是否为 Vivo 设备
 * @return true 是，false 否
 */
fun isVivo() = Build.BRAND.equals("vivo", true)
        || Build.MANUFACTURER.contains("VIVO", true)

/**
 * 判断是否为 Alcatel 设备
 * @return true 是，false 否
 */
fun isAlcatel() = Build.BRAND.equals("alcatel", true)
        || Build.MANUFACTURER.contains("ALCATEL", true)
