/*
 * Names each remind type by the string code it is sent as, and typeOf turns a received code back
 * into its constant.
 */
package com.eldero.android.jms.push.enumclz

/**
 *弹件类型
 *A02_01强制提醒通知栏通知，常规消息
 *A02_02强制提醒通知栏通知，有按钮消息
 *A05_01角标显示消息
 *A05_02角标显示消息
 *A06_01应用内横条幅消息
 */
enum class RemindType(val value: String) {
    MANDATORY_COMMON("A02_01"),
    MANDATORY_WITH_BUTTON("A02_02"),
    BUBBLE_WITH_NUMBER("A05_01"),
    BUBBLE_RED("A05_02"),
    BANNER("A06_01");

    companion object {
        @JvmStatic
        fun typeOf(value: String): RemindType? {
            // Matching is exact and case-sensitive, so "a02_01" or a code with surrounding spaces
            // returns null.
            return when (value) {
                "A02_01" -> MANDATORY_COMMON
                "A02_02" -> MANDATORY_WITH_BUTTON
                "A05_01" -> BUBBLE_WITH_NUMBER
                "A05_02" -> BUBBLE_RED
                "A06_01" -> BANNER
                else -> null
            }
        }
    }
}
