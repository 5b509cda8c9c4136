/*
 * Hashes a byte array with Bouncy Castle's SM3 digest and returns a new 32-byte result; loading
 * the object first registers the Bouncy Castle provider with the JCE.
 */
package com.eldero.android.platform.encrypt_gm.sm3

import org.bouncycastle.crypto.digests.SM3Digest
import java.security.Security
import org.bouncycastle.jce.provider.BouncyCastleProvider

object SM3Helper {
    init {
        Security.addProvider(BouncyCastleProvider())
    }

    fun digest(data: ByteArray): ByteArray {
        val sm3 = SM3Digest()
        sm3.update(data, 0, data.size)
        // SM3 produces a 256-bit (32-byte) digest
        val digest = ByteArray(32)
        sm3.doFinal(digest, 0)
        return digest
    }
}
