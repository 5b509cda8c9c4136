/*
 * Signs a GatewayBean by putting its fields into a map, joining the non-empty entries in sorted
 * key order as key=value pairs, and SM3-hashing the UTF-8 bytes of that string through sm3Encode.
 * The header field is not part of the signed content.
 */
package com.eldero.android.platform.jags_helper

import com.eldero.android.platform.encrypt_gm.sm3Encode

fun GatewayBean.createSign(): String {
    return sm3Encode(toSignCheckContent().toByteArray(Charsets.UTF_8))
}

/**
 * The same signature for callers that pass the bean as an argument.
 */
@JvmName("createSignOf")
fun createSign(gatewayBean: GatewayBean): String = gatewayBean.createSign()

/**
 * 构建待签名的字符串
 */
private fun Map<String, String?>.signContent(): String {
    val sb = StringBuffer()
    val keys = ArrayList(keys)
    keys.sort()
    keys.forEachIndexed { index, key ->
        val value = this[key]
        if (key.isNotEmpty() && !value.isNullOrEmpty()) {
            // The & prefix depends on a key's position in the sorted list, not on what has already
            // been appended, so an empty app_id (sorted first) makes the string start with "&".
            val preStr = if (index == 0) "" else "&"
            sb.append(preStr).append(key).append("=").append(value)
        }
    }
    return sb.toString()
}

private fun GatewayBean.toSignCheckContent(): String {
    val paramMap = HashMap<String, String?>(16)
    paramMap["app_id"] = appUniqueId
    paramMap["interface_id"] = interfaceUniqueId
    paramMap["version"] = version
    // Every &quot; entity in bizContent is turned back into a plain double quote before signing.
    paramMap["biz_content"] = bizContent.replace("&quot;", "\"")
    paramMap["charset"] = charset
    paramMap["timestamp"] = timestamp
    paramMap["origin"] = origin.value
    return paramMap.signContent()
}
