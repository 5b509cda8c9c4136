package com.eldero.android.platform.encrypt_gm.sm2

/**
 * 描述：sm2 key pair
 * 使用 byte[]
 */
class SM2KeyPair (
    val publicKeyX: ByteArray,
    val publicKeyY: ByteArray,
    val privateKey: ByteArray,
    val publicKey: ByteArray
)
