package com.eldero.android.platform.encrypt_gm.sm2

import org.bouncycastle.math.ec.ECPoint
import org.bouncycastle.math.ec.custom.gm.SM2P256V1Curve
import org.bouncycastle.crypto.params.ECDomainParameters
import java.math.BigInteger

/**
 * 描述：SM2算法常量定义
 */
object SM2Constants {

    // 椭圆曲线
    val CURVE: SM2P256V1Curve = SM2P256V1Curve()

    // 域参数 P
    val SM2_ECC_P: BigInteger = CURVE.q
    
    // 域参数 A
    val SM2_ECC_A: BigInteger = CURVE.a.toBigInteger()
    
    // 域参数 B
    val SM2_ECC_B: BigInteger = CURVE.b.toBigInteger()
    
    // 域参数 N
    val SM2_ECC_N: BigInteger = CURVE.order
    
    // 余因子 H
    val SM2_ECC_H: BigInteger = CURVE.cofactor
    
    // 基点 G 的坐标 X
    val SM2_ECC_GX: BigInteger = BigInteger(
        "32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7", 16
    )
    
    // 基点 G 的坐标 Y
    val SM2_ECC_GY: BigInteger = BigInteger(
        "BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0", 16
    )
    
    // 基点 G
    val G_POINT: ECPoint = CURVE.createPoint(SM2_ECC_GX, SM2_ECC_GY)
    
    // SM2 椭圆曲线域参数
    val DOMAIN_PARAMS: ECDomainParameters = ECDomainParameters(
        CURVE, G_POINT, SM2_ECC_N, SM2_ECC_H
    )
}
