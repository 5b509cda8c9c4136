/*
 * Generates random 128-bit SM4 keys through the Bouncy Castle provider, which the object's
 * initializer registers with the JCE before first use.
 */
package com.eldero.android.platform.encrypt_gm.sm4

import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.SecureRandom
import java.security.Security
import javax.crypto.KeyGenerator
import org.bouncycastle.jce.provider.BouncyCastleProvider

object SM4KeyHelper {

    init {
        Security.addProvider(BouncyCastleProvider())
    }
    @Throws(NoSuchAlgorithmException::class, NoSuchProviderException::class)
    fun generateKey(): ByteArray {
        val keyGenerator =
            KeyGenerator.getInstance("SM4", BouncyCastleProvider.PROVIDER_NAME)
        // SM4 uses 128-bit keys, so the encoded key returned is 16 bytes.
        keyGenerator.init(128, SecureRandom())
        return keyGenerator.generateKey().encoded
    }
}
