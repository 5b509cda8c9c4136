/*
 * Maps the integer device codes 0 to 5 to push device constants, with 0 as OTHERS, and valueOf
 * returns null for any code outside that range.
 */
package com.eldero.android.jms.push.enumclz

enum class PushDevice(val value: Int) {

    OTHERS(0),
    HUAWEI(1),
    XIAOMI(2),
    MEIZU(3),
    OPPO(4),
    VIVO(5);

    companion object {
        @JvmStatic
        fun valueOf(value: Int): PushDevice? {
            return when (value) {
                0 -> OTHERS
                1 -> HUAWEI
                2 -> XIAOMI
                3 -> MEIZU
                4 -> OPPO
                5 -> VIVO
                else -> null
            }
        }
    }
}
