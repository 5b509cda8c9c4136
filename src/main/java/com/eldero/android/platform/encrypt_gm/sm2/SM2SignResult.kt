/*
 * Holds an SM2 signature as raw r and s, split out of its DER form.
 */
package com.eldero.android.platform.encrypt_gm.sm2

import org.bouncycastle.crypto.signers.StandardDSAEncoding
import org.bouncycastle.util.BigIntegers

/**
 * 描述：SM2签名结果，r 与 s 各为 32 字节无符号大端
 */
class SM2SignResult {

    var signR: ByteArray = ByteArray(0)

    var signS: ByteArray = ByteArray(0)

    /**
     * 从标准 DSA(ASN.1 DER SEQUENCE{r, s}) 编码中取出 r 与 s
     */
    fun decodeStandardDSA(signature: ByteArray) {
        val rs = StandardDSAEncoding.INSTANCE.decode(SM2Constants.SM2_ECC_N, signature)
        // Left-padded to exactly 32 bytes, so a 31-byte r gets one leading zero byte.
        signR = BigIntegers.asUnsignedByteArray(32, rs[0])
        signS = BigIntegers.asUnsignedByteArray(32, rs[1])
    }
}
