/*
 * A hex-string front end for SM2 public-key encryption, SM2 private-key decryption and SM3
 * digests. publicKeyOf and privateKeyOf parse the key strings, and the SM2 helpers do the crypto
 * in C1C3C2 order. Encrypted hex loses its leading "04", and decryption puts it back. Bad input
 * yields an empty string rather than an exception.
 */
package com.eldero.android.platform.encrypt_gm

import com.eldero.android.platform.encrypt_gm.sm2.SM2Constants
import com.eldero.android.platform.encrypt_gm.sm2.SM2Helper
import com.eldero.android.platform.encrypt_gm.sm3.SM3Helper
import org.bouncycastle.crypto.engines.SM2Engine
import org.bouncycastle.crypto.params.ECPrivateKeyParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.util.encoders.Hex
import java.math.BigInteger

/*
 * 国密工具：SM2 加解密与 SM3 摘要，均为十六进制字符串。
 *
 * - SM2 公钥：未压缩点的十六进制，"04" + X + Y（130 位），也接受省略 "04" 的 128 位或压缩点。
 * - SM2 私钥：d 的十六进制（64 位）。
 * - 密文：C1C3C2 排列的十六进制，C1 不带 "04" 前缀；解密时带或不带 "04" 前缀均可。
 * - 加解密失败（密钥为空、格式不对、密文损坏）时返回空字符串。
 */

private const val UNCOMPRESSED = "04"

private fun publicKeyOf(key: String): ECPublicKeyParameters {
    // A 128-digit key is a bare X plus Y, so the "04" uncompressed marker is prepended; other
    // lengths go to decodePoint as they are.
    val hex = key.trim().let { if (it.length == 128) UNCOMPRESSED + it else it }
    val point = SM2Constants.CURVE.decodePoint(Hex.decode(hex))
    return ECPublicKeyParameters(point, SM2Constants.DOMAIN_PARAMS)
}

private fun privateKeyOf(key: String): ECPrivateKeyParameters =
    ECPrivateKeyParameters(BigInteger(key.trim(), 16), SM2Constants.DOMAIN_PARAMS)

/**
 * SM2 公钥加密，明文按 UTF-8 编码
 */
fun sm2Encode(input: String?, key: String?): String {
    if (input == null || key.isNullOrBlank()) return ""
    return try {
        val cipher = SM2Helper.encrypt(input.toByteArray(Charsets.UTF_8), publicKeyOf(key), SM2Engine.Mode.C1C3C2)
        // The ciphertext starts with C1 as an uncompressed point, so this strips that point's "04"
        // marker from the front.
        Hex.toHexString(cipher).removePrefix(UNCOMPRESSED)
    } catch (e: Exception) {
        ""
    }
}

@JvmName("sm2EncodeWith")
infix fun String.sm2Encode(key: String?): String = sm2Encode(this, key)

/**
 * SM2 私钥解密，结果按 UTF-8 解码
 */
fun sm2Decode(data: String?, key: String?): String {
    if (data.isNullOrBlank() || key.isNullOrBlank()) return ""
    // A key that is not valid hex throws here, before any decryption is attempted.
    val privateKey = try {
        privateKeyOf(key)
    } catch (e: Exception) {
        return ""
    }
    val hex = data.trim()
    // C1 may come with or without its "04" marker; a ciphertext whose C1 itself starts with the
    // byte 04 is tried both ways.
    val candidates = if (hex.startsWith(UNCOMPRESSED)) listOf(hex, UNCOMPRESSED + hex) else listOf(UNCOMPRESSED + hex)
    for (candidate in candidates) {
        try {
            val plain = SM2Helper.decrypt(Hex.decode(candidate), privateKey, SM2Engine.Mode.C1C3C2)
            return String(plain, Charsets.UTF_8)
        } catch (e: Exception) {
            // try the next form
        }
    }
    // Reached only when every candidate form failed to decrypt.
    return ""
}

@JvmName("sm2DecodeWith")
infix fun String.sm2Decode(key: String?): String = sm2Decode(this, key)

/**
 * SM3 摘要，小写十六进制（64 位）
 */
fun sm3Encode(data: ByteArray): String = Hex.toHexString(SM3Helper.digest(data))
