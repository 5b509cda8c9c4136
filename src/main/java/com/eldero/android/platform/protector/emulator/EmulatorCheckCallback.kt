/*
 * Callback that receives the emulator check's information as a nullable string.
 */
package com.eldero.android.platform.protector.emulator

interface EmulatorCheckCallback {
    fun findEmulator(emulatorInfo: String?)
}
