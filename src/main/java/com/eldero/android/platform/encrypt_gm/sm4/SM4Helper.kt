/*
 * Encrypts and decrypts byte arrays with SM4 through the JCE, using the Bouncy Castle provider
 * that the object's initializer registers. Both public methods forward to one private routine and
 * differ only in the cipher mode constant they pass. Each call builds its own Cipher, so calls
 * share no cipher state. Checked JCE exceptions for bad keys, IVs, padding or block sizes reach
 * the caller unchanged.
 */
package com.eldero.android.platform.encrypt_gm.sm4

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.Security
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.jce.provider.BouncyCastleProvider

object SM4Helper {

    init {
        Security.addProvider(BouncyCastleProvider())
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Builds the key spec, an optional IV spec and a cipher for the enum's transformation, then
     * encrypts or decrypts the whole input in one doFinal call; encryptOrDecrypt must be a Cipher
     * mode constant such as Cipher.ENCRYPT_MODE.
     */
    private fun processCipher(
        data: ByteArray,
        key: ByteArray,
        modeAndPadding: SM4ModeAndPaddingEnum,
        iv: ByteArray?,
        encryptOrDecrypt: Int
    ): ByteArray {
        // A null iv leaves ivSpec null, which below selects the init overload that takes only the
        // key.
        val ivSpec: IvParameterSpec? = if (iv == null) null else IvParameterSpec(iv)
        val sm4Key = SecretKeySpec(key, "SM4")
        // The enum constant's transformation ("SM4/<mode>/<padding>") is the JCE name Bouncy Castle
        // accepts for SM4.
        val cipher = Cipher.getInstance(modeAndPadding.transformation, BouncyCastleProvider.PROVIDER_NAME)
        if (ivSpec == null) cipher.init(encryptOrDecrypt, sm4Key) else cipher.init(encryptOrDecrypt, sm4Key, ivSpec)
        // doFinal handles all of data at once; when decrypting with a padding scheme, a wrong key
        // or corrupted ciphertext can raise BadPaddingException here.
        return cipher.doFinal(data)
    }

    /**
     * @desc  SM4解密
     * @param data  密文
     * @param iv 初始向量
     * @throws Exception
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decrypt(data: ByteArray, key: ByteArray, modeAndPadding: SM4ModeAndPaddingEnum, iv: ByteArray?): ByteArray {
        // Decryption needs the same key, mode-and-padding constant and IV that produced the
        // ciphertext.
        return processCipher(data, key, modeAndPadding, iv, Cipher.DECRYPT_MODE)
    }

    /**
     * @desc  SM4加密
     * @param data 明文
     * @param iv  初始向量
     * @throws Exception
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encrypt(data: ByteArray, key: ByteArray, modeAndPadding: SM4ModeAndPaddingEnum, iv: ByteArray?): ByteArray {
        return processCipher(data, key, modeAndPadding, iv, Cipher.ENCRYPT_MODE);
    }
}
