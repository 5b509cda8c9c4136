/*
 * Adds a String extension that cuts a string down to, or pads it up to, a target length; an empty
 * string comes back unchanged.
 */
package com.eldero.android.platform.encrypt_gm.sm4

fun String.fill(targetLength: Int, padding: String): String{
    var currentString = this
    // 计算需要填充的长度
    if (currentString.isNotEmpty()){
        val fillLength = currentString.length - targetLength
        when {
            fillLength > 0 -> {
                return currentString.substring(0, targetLength)
            }
            fillLength < 0 -> {
                // 使用StringBuffer创建一个新的字符串并填充指定长度
                val sb = StringBuffer(currentString)
                // fillLength is negative here, and each pass appends the whole padding string:
                // "ab" filled to 4 with "xy" gives "abxyxy", and with "0" gives "ab00".
                var i = fillLength
                while (i < 0) {
                    sb.append(padding)
                    i++
                }
                return sb.toString()
            }
            else -> {
                return currentString
            }
        }
    }
    // 返回原始字符串
    return currentString
}
