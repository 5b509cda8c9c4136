/*
 * Callback that receives the current signature information as a nullable string.
 */
package com.eldero.android.platform.protector.emulator

interface SignatureCheckCallback {

    fun currentSignature(signatureInfo:String?)
}
