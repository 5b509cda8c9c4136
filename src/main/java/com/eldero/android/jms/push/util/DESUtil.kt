/*
 * Encrypts strings with an RSA public key and decrypts them with a private key, both passed as
 * Base64 text. Encryption runs the UTF-8 bytes through 117-byte blocks and Base64-encodes the
 * joined ciphertext, and decryption reverses this in 128-byte blocks. Any exception prints its
 * stack trace and returns null.
 */
package com.eldero.android.jms.push.util

import android.util.Base64

import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

import javax.crypto.Cipher

fun String.encryptByRSA(publicKey: String): String? {
    try {
        val cipher = Cipher.getInstance(RSA_Transformation)
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(publicKey))

        val data = this.toByteArray(Charsets.UTF_8)
        var inputLength = data.size
        var offSet = 0

        val out = ByteArrayOutputStream()

        var index = 0
        // Each block gets its own doFinal because one PKCS#1 RSA operation takes limited input.
        // With a 1024-bit key, 300 bytes become blocks of 117, 117 and 66, which yield 384 bytes
        // of ciphertext.
        while (inputLength - offSet > 0) {
            val cache = if (inputLength - offSet > MAX_ENCRYPT_BLOCK) {
                cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK)
            } else {
                cipher.doFinal(data, offSet, inputLength - offSet)
            }

            out.write(cache, 0, cache.size)

            index++
            offSet = index * MAX_ENCRYPT_BLOCK
        }

        val encryptData = out.toByteArray()

        out.close()

        val base64Data = Base64.encode(encryptData, Base64.NO_WRAP)
        return String(base64Data)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return null
}

/**
 * This is 128 bytes minus the 11 that PKCS#1 v1.5 padding takes, which assumes a 1024-bit key.
 */
private const val MAX_ENCRYPT_BLOCK = 117

fun String.decryptByRSA(privateKey: String): String? {
    try {
        val cipher = Cipher.getInstance(RSA_Transformation)
        cipher.init(Cipher.DECRYPT_MODE, getPrivateKey(privateKey))

        val data = Base64.decode(this, Base64.NO_WRAP)
        var inputLength = data.size
        var offSet = 0

        val out = ByteArrayOutputStream()

        var index  = 0
        // The input must be whole 128-byte blocks, as encryptByRSA produces with a 1024-bit key. A
        // partial block makes doFinal throw, so null is returned.
        while (inputLength - offSet > 0) {
            val cache = if (inputLength - offSet > MAX_DECRYPT_BLOCK) {
                cipher.doFinal(data, offSet, MAX_DECRYPT_BLOCK)
            } else {
                cipher.doFinal(data, offSet, inputLength - offSet)
            }

            out.write(cache, 0, cache.size)

            index++
            offSet = index * MAX_DECRYPT_BLOCK
        }

        out.close()
        return out.toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return null
}

private const val MAX_DECRYPT_BLOCK = 128

/**
 * The key text must be Base64 of a PKCS#8 encoding, and invalid input throws into the caller's
 * catch.
 */
private fun getPrivateKey(key: String): PrivateKey {
    val decodedKey = Base64.decode(key, Base64.NO_WRAP)
    val keySpec = PKCS8EncodedKeySpec(decodedKey)
    val keyFactory = KeyFactory.getInstance(RSA_Algorithm)
    return keyFactory.generatePrivate(keySpec)
}

/**
 * The key text must be Base64 of an X.509 public key encoding.
 */
private fun getPublicKey(key: String): PublicKey {
    val decodedKey = Base64.decode(key, Base64.NO_WRAP)
    val keySpec = X509EncodedKeySpec(decodedKey)
    val keyFactory = KeyFactory.getInstance(RSA_Algorithm)
    return keyFactory.generatePublic(keySpec)
}

private const val RSA_Transformation = "RSA/ECB/PKCS1Padding"

private const val RSA_Algorithm = "RSA"
