/*
 * Decides whether the app runs in an emulator from system properties, device files and missing
 * hardware. readSysProperty reads each property through the reflective property helper. It first
 * looks for one definite marker and, failing that, scores weaker signs. It logs the verdict and
 * calls the callback only for a definite emulator.
 */
package com.eldero.android.platform.protector.emulator

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import com.eldero.android.platform.protector.GProtector
import java.io.File

/**
 * 模拟器检测：读取系统属性与设备特征
 */
object EmulatorCheck {

    /**
     * 明确的模拟器特征直接判定为模拟器；否则统计可疑特征，3 个及以上判定为“可能是模拟器”。
     * 只有判定为模拟器（[EmulatorCheckResult.RESULT_EMULATOR]）时返回 true 并回调 callback。
     */
    fun readSysProperty(context: Context?, callback: EmulatorCheckCallback?): Boolean {
        // hardware, flavor, board and platform are lowercased before matching, while model and
        // manufacturer keep their case, so their substrings must match exactly as written.
        val hardware = property("ro.hardware").lowercase()
        val flavor = property("ro.build.flavor").lowercase()
        // An empty property, including a failed reflective read, falls back to the Build field.
        val model = property("ro.product.model").ifEmpty { Build.MODEL ?: "" }
        val manufacturer = property("ro.product.manufacturer").ifEmpty { Build.MANUFACTURER ?: "" }
        val board = property("ro.product.board").lowercase()
        val platform = property("ro.board.platform").lowercase()
        val baseband = property("gsm.version.baseband")

        val info = StringBuilder()
        var result = EmulatorCheckResult.RESULT_UNKNOWN
        // when takes only the first matching branch, so info records a single definite marker even
        // if several apply.
        when {
            property("ro.kernel.qemu") == "1" -> info.append("ro.kernel.qemu=1 ")
            hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox86")
                    || hardware.contains("nox") || hardware.contains("ttvm") -> info.append("hardware=$hardware ")
            flavor.contains("vbox") || flavor.contains("sdk_gphone") -> info.append("flavor=$flavor ")
            model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for") ->
                info.append("model=$model ")
            manufacturer.contains("Genymotion") || manufacturer.contains("netease") -> info.append("manufacturer=$manufacturer ")
            File("/dev/qemu_pipe").exists() || File("/dev/socket/qemud").exists() -> info.append("qemu pipe ")
        }
        if (info.isNotEmpty()) {
            result = EmulatorCheckResult.RESULT_EMULATOR
        } else {
            var suspects = 0
            // A baseband that could not be read also counts here, since property returns an empty
            // string on any failure.
            if (baseband.isEmpty()) { suspects++; info.append("no baseband ") }
            if (board.contains("android") || board.contains("goldfish")) { suspects++; info.append("board=$board ") }
            if (platform.contains("android")) { suspects++; info.append("platform=$platform ") }
            // Without a context only the three property checks can run, so all three must hit to
            // reach the threshold.
            if (context != null) {
                val packageManager = context.packageManager
                if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) { suspects++; info.append("no flash ") }
                if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) { suspects++; info.append("no bluetooth ") }
                val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
                if (sensorManager?.getDefaultSensor(Sensor.TYPE_LIGHT) == null) { suspects++; info.append("no light sensor ") }
            }
            // For example, an empty baseband, no flash and no light sensor give 3 and a
            // maybe-emulator verdict, which still returns false with no callback; fewer than 3
            // leaves the result unknown.
            if (suspects >= 3) result = EmulatorCheckResult.RESULT_MAYBE_EMULATOR
        }
        GProtector.debug("emulator check: ${result.desc} ${info.trim()}")
        if (result == EmulatorCheckResult.RESULT_EMULATOR) {
            callback?.findEmulator(info.toString().trim())
            return true
        }
        return false
    }

    /** android.os.SystemProperties 为隐藏 API，经反射读取；读不到时为空字符串 */
    private fun property(key: String): String = try {
        val clazz = Class.forName("android.os.SystemProperties")
        (clazz.getMethod("get", String::class.java).invoke(null, key) as String?).orEmpty()
    } catch (e: Exception) {
        ""
    }
}
