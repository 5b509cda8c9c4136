/*
 * Part of the stand-in backend (see StubServer.kt): the national-standard crypto the app's
 * protocol uses, done with BouncyCastle: SM2 (hex keys; ciphertext C1C3C2 in hex, C1 without its
 * "04" marker, as the app writes it) and the SM3 sign of the JAGS gateway.
 */
package com.eldero.stub.server

import java.math.BigInteger
import java.security.SecureRandom
import org.bouncycastle.asn1.gm.GMNamedCurves
import org.bouncycastle.crypto.digests.SM3Digest
import org.bouncycastle.crypto.engines.SM2Engine
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECPrivateKeyParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.params.ParametersWithRandom
import org.bouncycastle.util.encoders.Hex

object Crypto {

    private val curve = GMNamedCurves.getByName("sm2p256v1")
    private val domain = ECDomainParameters(curve.curve, curve.g, curve.n, curve.h)

    /** SM2-encrypts [plain] (UTF-8) with the public key [publicKeyHex]. */
    fun sm2Encrypt(plain: String, publicKeyHex: String): String {
        val hex = publicKeyHex.trim().let { if (it.length == 128) "04$it" else it }
        val key = ECPublicKeyParameters(curve.curve.decodePoint(Hex.decode(hex)), domain)
        val engine = SM2Engine(SM2Engine.Mode.C1C3C2)
        engine.init(true, ParametersWithRandom(key, SecureRandom()))
        val bytes = plain.toByteArray(Charsets.UTF_8)
        return Hex.toHexString(engine.processBlock(bytes, 0, bytes.size)).removePrefix("04")
    }

    /** SM2-decrypts [cipherHex] with the private key [privateKeyHex]; "" when it cannot. */
    fun sm2Decrypt(cipherHex: String, privateKeyHex: String): String {
        if (cipherHex.isBlank()) return ""
        val key = ECPrivateKeyParameters(BigInteger(privateKeyHex.trim(), 16), domain)
        val hex = cipherHex.trim()
        val candidates = if (hex.startsWith("04")) listOf(hex, "04$hex") else listOf("04$hex")
        for (candidate in candidates) {
            try {
                val engine = SM2Engine(SM2Engine.Mode.C1C3C2)
                engine.init(false, key)
                val bytes = Hex.decode(candidate)
                return String(engine.processBlock(bytes, 0, bytes.size), Charsets.UTF_8)
            } catch (e: Exception) {
                // the other form
            }
        }
        return ""
    }

    fun sm3Hex(text: String): String {
        val digest = SM3Digest()
        val bytes = text.toByteArray(Charsets.UTF_8)
        digest.update(bytes, 0, bytes.size)
        val out = ByteArray(digest.digestSize)
        digest.doFinal(out, 0)
        return Hex.toHexString(out)
    }

    /**
     * The JAGS sign: SM3 over the signed parameters sorted by name, "name=value" joined by "&",
     * parameters with an empty value left out (an "&" is still put before every parameter but
     * the first in sorted order), biz_content with &quot; read as a quote; header and sign are
     * not signed.
     */
    fun jagsSign(params: Map<String, String>): String {
        val signed = mapOf(
            "app_id" to params["app_id"],
            "interface_id" to params["interface_id"],
            "version" to params["version"],
            "biz_content" to params["biz_content"]?.replace("&quot;", "\""),
            "charset" to params["charset"],
            "timestamp" to params["timestamp"],
            "origin" to params["origin"],
        )
        val sb = StringBuilder()
        signed.keys.sorted().forEachIndexed { index, key ->
            val value = signed[key]
            if (!value.isNullOrEmpty()) {
                sb.append(if (index == 0) "" else "&").append(key).append('=').append(value)
            }
        }
        return sm3Hex(sb.toString())
    }
}
