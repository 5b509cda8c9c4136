/*
 * Names each SM4 mode and padding pair with its JCE transformation string, in
 * algorithm/mode/padding form.
 */
package com.eldero.android.platform.encrypt_gm.sm4

/**
 * 描述：SM4 分组模式与填充方式，transformation 为 BouncyCastle 的 JCE 变换名
 */
enum class SM4ModeAndPaddingEnum(val transformation: String) {
    SM4_ECB_NoPadding("SM4/ECB/NoPadding"),
    SM4_ECB_PKCS5Padding("SM4/ECB/PKCS5Padding"),
    SM4_ECB_PKCS7Padding("SM4/ECB/PKCS7Padding"),
    SM4_CBC_NoPadding("SM4/CBC/NoPadding"),
    SM4_CBC_PKCS5Padding("SM4/CBC/PKCS5Padding"),
    SM4_CBC_PKCS7Padding("SM4/CBC/PKCS7Padding")
}
