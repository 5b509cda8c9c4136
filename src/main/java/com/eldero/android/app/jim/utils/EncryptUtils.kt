/*
 * String-in, string-out helpers over JCA: MD5 to uppercase hex, AES with text to and from Base64,
 * and RSA with Base64-encoded keys. The AES methods get their Cipher from aes; the RSA methods
 * build a key with KeyFactory and feed the data through doBlocks, which slices it into pieces that
 * one doFinal can handle. Exceptions go to UtilsConfig.debug, and the method then returns null, or
 * an empty string for RSA encryption.
 */
package com.eldero.android.app.jim.utils

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.security.interfaces.RSAKey
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 摘要与加解密工具：MD5，AES（Base64 文本），RSA
 */
object EncryptUtils {

    private const val RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    /**
     * MD5 摘要，大写十六进制
     */
    @JvmStatic
    fun encryptMD5ToString(data: String?): String {
        if (data == null) return ""
        // Digests the UTF-8 bytes; the 16 digest bytes become 32 hex characters.
        val digest = MessageDigest.getInstance("MD5").digest(data.toByteArray(Charsets.UTF_8))
        return digest.toHexString()
    }

    /**
     * AES 加密后 Base64 编码；iv 为空时用 ECB，否则用 CBC。失败返回 null
     */
    @JvmStatic
    fun encryptAES2Base64(data: String?, key: String, iv: String): String? = try {
        // Only null gives null here; an empty string still encrypts to one 16-byte padding block,
        // which is 24 Base64 characters.
        if (data == null) null
        else Base64.encodeToString(aes(Cipher.ENCRYPT_MODE, key, iv).doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    } catch (e: Exception) {
        UtilsConfig.debug(e)
        null
    }

    /**
     * Base64 解码后 AES 解密，参数同 [encryptAES2Base64]。失败返回 null
     */
    @JvmStatic
    fun decryptBase64AES(data: String?, key: String, iv: String): String? = try {
        // An empty string, like null, gives null without any decryption.
        if (data.isNullOrEmpty()) null
        else String(aes(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(data, Base64.NO_WRAP)), Charsets.UTF_8)
    } catch (e: Exception) {
        UtilsConfig.debug(e)
        null
    }

    private fun aes(mode: Int, key: String, iv: String): Cipher {
        // The UTF-8 bytes of the key are used as is, so they must be 16, 24 or 32 bytes long or
        // init throws, which the callers catch.
        val keySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
        return if (iv.isEmpty()) {
            Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(mode, keySpec) }
        } else {
            Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
                // For CBC, the UTF-8 bytes of the IV must be exactly 16 long.
                init(mode, keySpec, IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))
            }
        }
    }

    /**
     * RSA 公钥（X.509，Base64）加密，结果为大写十六进制。失败返回空串
     */
    @JvmStatic
    fun encryptRSA2HexString(data: String, publicKey: String): String = try {
        val key = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)))
        val cipher = Cipher.getInstance(RSA_TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, key) }
        // PKCS#1 v1.5 padding takes 11 bytes of each block
        val blockSize = (key as RSAKey).modulus.bitLength() / 8 - 11
        // With a 2048-bit key, blocks are 256 - 11 = 245 bytes. A 500-byte input splits into 245,
        // 245 and 10 bytes, gives three 256-byte ciphertext blocks (768 bytes), and so 1536 hex
        // characters.
        cipher.doBlocks(data.toByteArray(Charsets.UTF_8), blockSize).toHexString()
    } catch (e: Exception) {
        UtilsConfig.debug(e)
        ""
    }

    /**
     * RSA 私钥（PKCS#8，Base64）解密 Base64 密文，得到 UTF-8 文本。失败返回 null
     */
    @JvmStatic
    fun decryptRSA(data: String?, privateKey: String): String? = try {
        if (data.isNullOrEmpty()) null
        else {
            val key = KeyFactory.getInstance("RSA")
                .generatePrivate(PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)))
            val cipher = Cipher.getInstance(RSA_TRANSFORMATION).apply { init(Cipher.DECRYPT_MODE, key) }
            // Each ciphertext block has the full modulus length, 256 bytes for a 2048-bit key, so
            // the decoded input is expected to be a whole multiple of it.
            val blockSize = (key as RSAKey).modulus.bitLength() / 8
            String(cipher.doBlocks(Base64.decode(data, Base64.DEFAULT), blockSize), Charsets.UTF_8)
        }
    } catch (e: Exception) {
        UtilsConfig.debug(e)
        null
    }

    /**
     * Runs a separate doFinal on each slice and joins the outputs in order, so each block is its
     * own RSA operation; empty input gives empty output.
     */
    private fun Cipher.doBlocks(input: ByteArray, blockSize: Int): ByteArray {
        val out = ByteArrayOutputStream()
        var offset = 0
        while (offset < input.size) {
            val len = minOf(blockSize, input.size - offset)
            out.write(doFinal(input, offset, len))
            offset += len
        }
        return out.toByteArray()
    }

    private fun ByteArray.toHexString(): String =
        joinToString("") { String.format("%02X", it.toInt() and 0xFF) }
}
