/*
 * Keeps VPN session metrics in an MMKV store and reports the previous session's values as one
 * analytics event. During a session, callers write the public properties. readLastSavedData copies
 * each one into its private "Saved" field and resets all of them except connectTime.
 * uploadVPNAnalysis then sends those copies. If readLastSavedData has not run first, the copies
 * still hold their defaults and the upload is skipped.
 */
package com.eldero.android.app.jim.base.refactor

import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.serializer.serialize.annotation.SerializeConfig
import com.eldero.android.platform.serializer.serialize.delegate.serial
import com.eldero.android.sdk.analytics.AnalyticsAgent
import com.tencent.mmkv.MMKV
import java.util.UUID

@SerializeConfig(mmapID = "vpn_analysis")
object VPNAnalysis {
  private const val TAG = "VPNAnalysis"
  /**
   * The store is opened lazily, on the first property access, and is shared by every delegated
   * property below.
   */
  private val kv by lazy {
    MMKV.mmkvWithID(TAG)
  }
  var uploadSpeedPerSecond by serial("", kv)
  private var uploadSpeedPerSecondSaved = ""
  var downloadSpeedPerSecond by serial("", kv)
  private var downloadSpeedPerSecondSaved = ""
  var connectTime by serial(0L, kv)
  private var connectTimeSaved = 0L
  var failLog by serial("", kv)
  private var failLogSaved = ""
  var reconnectCount by serial(0, kv)
  private var reconnectCountSaved = 0
  var vpnUseTime by serial(0.0, kv)
  private var vpnUseTimeSaved = 0.0
  var uploadData by serial(0L, kv)
  private var uploadDataSaved = 0L
  var downloadData by serial(0L, kv)
  private var downloadDataSaved = 0L

  private fun String.replaceBracket() = replace("[", "【").replace("]", "】")
  private fun Long.toKb() = this / 1024

  // Byte count as "<mb>.<digits of the kilobyte remainder>"
  private fun Long.toMb(): String {
    // Inputs under 1024 bytes print the raw byte count after "0.", so 512 becomes "0.512". Larger
    // inputs print the kilobyte remainder as three digits, so 1,638,400 bytes (1600 KB) becomes
    // "1.576".
    return if (this < 1024) "0.${this}"
    else "${this.toKb() / 1024}.${this.toKb() % 1024 / 100}${this.toKb() % 1024 % 100 / 10}${this.toKb() % 1024 % 100 % 10}"
  }

  // Milliseconds as seconds with three decimal digits
  private fun Long.toSecond(): String {
    // For example, 1234 becomes "1.234" and 5 becomes "0.005".
    return "${this / 1000}.${this % 1000 / 100}${this % 1000 % 100 / 10}${this % 1000 % 100 % 10}"
  }

  fun readLastSavedData() {
    uploadSpeedPerSecondSaved = uploadSpeedPerSecond
    uploadSpeedPerSecond = ""
    downloadSpeedPerSecondSaved = downloadSpeedPerSecond
    downloadSpeedPerSecond = ""
    // connectTime is copied but not reset, so it carries over into the next session.
    connectTimeSaved = connectTime
    failLogSaved = failLog
    failLog = ""
    reconnectCountSaved = reconnectCount
    reconnectCount = 0
    vpnUseTimeSaved = vpnUseTime
    vpnUseTime = 0.0
    uploadDataSaved = uploadData
    uploadData = 0L
    downloadDataSaved = downloadData
    downloadData = 0L
  }

  fun uploadVPNAnalysis(userId: String?) {
    // An empty upload speed means nothing was recorded or read, so no event is sent.
    if (uploadSpeedPerSecondSaved.isEmpty()) {
      LogDog.i("uploadVPNAnalysis: 上传速率为空", TAG)
      return
    }
    val analytics = AnalyticsAgent.sharedInstance()
    // If no shared instance exists, nothing is sent, but the clearing below still runs.
    analytics?.trackCustomEvent(
      "6c7d9f8f2597459bbcbc7c82568375b6",
      2,
      mapOf(
        "data_iid" to UUID.randomUUID().toString(),
        "version" to AppConfig.versionCode.toString(),
        "net_speed_up_after" to uploadSpeedPerSecondSaved,
        "net_speed_down_after" to downloadSpeedPerSecondSaved,
        "connection_use_time" to "${connectTimeSaved.toSecond()}s",
        "content" to failLogSaved.replaceBracket(),
        "connection_time" to reconnectCountSaved,
        "duration_use" to vpnUseTimeSaved.toString(),
        "data_length" to "upload: ${uploadDataSaved.toMb()}Mb, download: ${downloadDataSaved.toMb()}Mb",
        "number" to (userId ?: "未知")
      )
    )
    // Only the three stored strings are cleared here. The counters and the in-memory copies keep
    // their values.
    uploadSpeedPerSecond = ""
    downloadSpeedPerSecond = ""
    failLog = ""
  }
}
