/*
 * Wraps Bouncy Castle's SM2 engine and signer to encrypt with a public key, decrypt with a private
 * key, sign and verify byte arrays. Encryption and decryption pass the whole input to a new
 * SM2Engine on each call. Signing initialises an SM2Signer, reads its digest, Z value, domain
 * parameters, key, k calculator and encoding through the reflection accessors at the end of the
 * file, and then computes r and s itself. Verification builds a DER signature from the
 * SM2SignResult's r and s and hands it to SM2Signer together with the data and the optional ID.
 */
package com.eldero.android.platform.encrypt_gm.sm2

import org.bouncycastle.util.BigIntegers
import org.bouncycastle.util.Pack
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.math.ec.ECConstants
import org.bouncycastle.math.ec.ECMultiplier
import org.bouncycastle.math.ec.ECPoint
import org.bouncycastle.math.ec.FixedPointCombMultiplier
import org.bouncycastle.math.raw.Mod
import org.bouncycastle.math.raw.Nat
import java.math.BigInteger
import java.security.SecureRandom
import java.security.Security
import org.bouncycastle.crypto.CryptoException
import org.bouncycastle.crypto.Digest
import org.bouncycastle.crypto.engines.SM2Engine
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECKeyParameters
import org.bouncycastle.crypto.params.ECPrivateKeyParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.params.ParametersWithID
import org.bouncycastle.crypto.params.ParametersWithRandom
import org.bouncycastle.crypto.signers.DSAEncoding
import org.bouncycastle.crypto.signers.DSAKCalculator
import org.bouncycastle.crypto.signers.SM2Signer
import org.bouncycastle.crypto.signers.StandardDSAEncoding

/**
 * 描述：SM2加解密/签名验签 相关
 */
object SM2Helper {

    /**
     * Runs once, when the object is first used. Security.addProvider returns -1 and adds nothing
     * if a provider with the same name is already installed, so repeated loading does not register
     * it twice.
     */
    init {
        // 使用SM2算法需将 BouncyCastleProvider 加入security
        Security.addProvider(BouncyCastleProvider())
    }

    /**
     * 公钥加密
     *
     * @param data      需加密的原始数据，byte[]
     * @param publicKey sm2公钥
     * @return 密文
     */
    @Throws(Exception::class)
    fun encrypt(
        data: ByteArray,
        publicKey: ECPublicKeyParameters,
        mode: SM2Engine.Mode,
    ): ByteArray {
        // The mode fixes the order of the C1, C2 and C3 parts in the ciphertext, so decrypt must
        // be given the same mode that was used to encrypt.
        val sm2Engine = SM2Engine(mode)
        // The engine draws the ephemeral key for each encryption from this SecureRandom, so
        // encrypting the same data twice gives different ciphertexts.
        val pkpWithRandom = ParametersWithRandom(publicKey, SecureRandom())
        sm2Engine.init(true, pkpWithRandom)
        // The whole array is processed in one block. There is no chunking, so the output is as
        // long as the input plus the fixed SM2 overhead.
        return sm2Engine.processBlock(data, 0, data.size)
    }

    /**
     * 私钥解密
     *
     * @param data       密文
     * @param privateKey sm2私钥
     * @return 原始数据
     */
    @Throws(Exception::class)
    fun decrypt(
        data: ByteArray,
        privateKey: ECPrivateKeyParameters,
        mode: SM2Engine.Mode,
    ): ByteArray {
        val sm2Engine = SM2Engine(mode)
        sm2Engine.init(false, privateKey)
        // A ciphertext that was made with a different key or mode makes processBlock throw, and
        // the exception is passed on to the caller.
        return sm2Engine.processBlock(data, 0, data.size)
    }

    /**
     * SM2签名
     */
    @Throws(Exception::class)
    fun sign(
        data: ByteArray,
        privateKey: ECPrivateKeyParameters,
        id: ByteArray?,
    ): SM2SignResult {
        val signer = SM2Signer()
        // A null or empty ID falls back to the signer's default user ID. The same rule is used in
        // verifySign, so both sides compute the same Z.
        val param = if (id == null || id.isEmpty()) {
            privateKey
        } else {
            ParametersWithID(privateKey, id)
        }
        signer.init(true, param)
        val digest = signer.digest
        // SM2Signer writes Z into the digest ahead of the first data it is given.
        signer.update(data, 0, data.size)
        val hash = ByteArray(digest.digestSize)
        // hash is the digest of Z followed by the data, and it becomes the message value e used to
        // compute r.
        digest.doFinal(hash, 0)
        // 摘要完成后重置，并重新写入 Z 值
        digest.reset()
        // After the reset the digest holds only Z again, so signer state stays consistent; the
        // message hash used below covers Z and the data.
        val z = signer.z
        if (z != null) {
            digest.update(z, 0, z.size)
        }

        val n: BigInteger = signer.domainParams.n
        val message: BigInteger = BigInteger(1, hash)
        val key: ECPrivateKeyParameters = signer.key as ECPrivateKeyParameters
        val d: BigInteger = key.d
        val multiplier: ECMultiplier = FixedPointCombMultiplier()
        while (true) {
            // 生成随机数 k，范围 [1, q)
            val kCalculator = signer.kCalculator
            // k must lie in [1, q). Candidates with qBitLength random bits are drawn again until
            // one falls in that range.
            val qBitLength = kCalculator.q.bitLength()
            var k: BigInteger
            do {
                k = BigIntegers.createRandomBigInteger(qBitLength, kCalculator.random)
            } while (k == ECConstants.ZERO || k >= kCalculator.q)
            val p1: ECPoint = multiplier.multiply(signer.domainParams.g, k).normalize()
            check(p1.isNormalized) { "point not in normal form" }
            // r = (e + x1) mod n, where x1 is the affine x-coordinate of k·G. The point was
            // normalised so that this coordinate is well defined.
            val r: BigInteger = message.add(p1.affineXCoord.toBigInteger()).mod(n)
            // A zero r, or r + k equal to n, makes the signature unusable, so the loop draws a new
            // k.
            if (r == ECConstants.ZERO || r.add(k).equals(n)) {
                continue
            }
            // s = ((1 + d)^-1 * (k - r * d)) mod n
            var dPlus1ModN: BigInteger = d.add(ECConstants.ONE)
            val kubtract = k.subtract(r.multiply(d)).mod(n)
            if (!n.testBit(0)) throw IllegalArgumentException("'M' must be odd")
            if (n.signum() != 1) throw ArithmeticException("BigInteger: modulus not positive")
            // Brings d + 1 into [0, n) before it is converted to fixed-width words for the
            // inversion.
            if (dPlus1ModN.signum() < 0 || dPlus1ModN >= n) dPlus1ModN = dPlus1ModN.mod(n)

            val bits: Int = n.bitLength()
            val P: IntArray = Nat.fromBigInteger(bits, n)
            val A: IntArray = Nat.fromBigInteger(bits, dPlus1ModN)
            val m = P.size

            val minusInverseModP = IntArray(m)
            // Writes (d + 1)^-1 mod n into minusInverseModP as little-endian 32-bit words. A
            // return of 0 means d + 1 had no inverse.
            val pIsValid: Int = Mod.modOddInverse(P, A, minusInverseModP)
            if (pIsValid == 0) throw ArithmeticException("BigInteger not invertible.")

            val netIntToBytes = ByteArray(m shl 2)
            // Nat keeps word 0 as the least significant word. Word i therefore goes to big-endian
            // slot m-1-i. For example, with m = 8, word 0 is written at byte offset 28. Zero words
            // are skipped because the array already starts zeroed.
            for (i in 0 until m) {
                val next: Int = minusInverseModP[i]
                if (next != 0) {
                    val pos: Int = m - 1 - i
                    Pack.intToBigEndian(next, netIntToBytes, pos shl 2)
                }
            }
            val netBI = BigInteger(1, netIntToBytes)
            val spre = netBI.multiply(kubtract)
            // s = (1 + d)^-1 · (k − r·d) mod n. A zero s sends the loop round again with a new k.
            val s: BigInteger = spre.mod(n)
            if (s != ECConstants.ZERO) {
                val signature: ByteArray = try {
                    signer.encoding.encode(n, r, s)
                } catch (e: Exception) {
                    throw CryptoException("unable to encode signature: " + e.message, e)
                }
                val signResult = SM2SignResult()
                // The encoded signature is only produced to be split back into r and s inside
                // SM2SignResult.
                signResult.decodeStandardDSA(signature)
                return signResult
            }
        }
    }

    /**
     * SM2验签
     */
    @Throws(Exception::class)
    fun verifySign(
        data: ByteArray,
        sm2SignResult: SM2SignResult,
        publicKey: ECPublicKeyParameters,
        id: ByteArray?,
    ): Boolean {
        val r = BigInteger(1, sm2SignResult.signR)
        val s = BigInteger(1, sm2SignResult.signS)
        val signature = StandardDSAEncoding.INSTANCE.encode(SM2Constants.SM2_ECC_N, r, s)

        val signer = SM2Signer()
        val param = if (id != null && id.isNotEmpty()) {
            ParametersWithID(publicKey, id)
        } else {
            publicKey
        }
        signer.init(false, param)
        signer.update(data, 0, data.size)

        return try {
            val esValues: Array<BigInteger?> = signer.encoding.decode(signer.domainParams.n, signature)
            // A missing component makes !! throw. The catch below turns that, and any decoding
            // error, into false instead of an exception.
            val r: BigInteger = esValues[0]!!
            val s: BigInteger = esValues[1]!!
            signer.verifySignature(StandardDSAEncoding.INSTANCE.encode(signer.domainParams.n, r, s))
        } catch (e: Exception) {
            false
        }
    }
}

// SM2Signer and RandomDSAKCalculator keep the state that sign() reads in private fields; these
// accessors read them after init().
private fun <T> Any.privateField(owner: Class<*>, name: String): T {
    // getDeclaredField searches only the given class and not its superclasses. The field must
    // therefore be declared exactly on owner, or NoSuchFieldException is thrown.
    val field = owner.getDeclaredField(name)
    field.isAccessible = true
    @Suppress("UNCHECKED_CAST")
    return field.get(this) as T
}

private val SM2Signer.digest: Digest get() = privateField(SM2Signer::class.java, "digest")
private val SM2Signer.z: ByteArray? get() = privateField(SM2Signer::class.java, "z")
private val SM2Signer.domainParams: ECDomainParameters get() = privateField(SM2Signer::class.java, "ecParams")
private val SM2Signer.key: ECKeyParameters get() = privateField(SM2Signer::class.java, "ecKey")
private val SM2Signer.kCalculator: DSAKCalculator get() = privateField(SM2Signer::class.java, "kCalculator")
private val SM2Signer.encoding: DSAEncoding get() = privateField(SM2Signer::class.java, "encoding")
/**
 * Uses the calculator's runtime class, so q has to be declared on the concrete DSAKCalculator
 * implementation itself.
 */
private val DSAKCalculator.q: BigInteger get() = privateField(javaClass, "q")
private val DSAKCalculator.random: SecureRandom get() = privateField(javaClass, "random")
