/*
 * Lists the three possible outcomes of an emulator check.
 */
package com.eldero.android.platform.protector.emulator

/**
 * The result codes run from 0 to 2, and desc stays writable.
 */
enum class EmulatorCheckResult constructor(val result:Int,var desc:String){
    /**
     * 检测结果可能为模拟器
     */
    RESULT_MAYBE_EMULATOR(0,"可能是模拟器"),
    /**
     * 检测结果为模拟器
     */
    RESULT_EMULATOR(1,"模拟器"),
    /**
     * 检测结果可能为真机
     */
    RESULT_UNKNOWN(2,"可能是真机")
}
