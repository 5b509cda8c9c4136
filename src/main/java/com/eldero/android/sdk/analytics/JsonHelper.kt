/*
 * One shared Json, built once with JsonConfigurer, serves the report data. readFileAsync passes a
 * crash record and its log to CrashReportSender inside withIO and returns its result.
 */
package com.eldero.android.sdk.analytics

import com.eldero.android.platform.network.utils.withIO
import kotlinx.serialization.json.Json
import java.io.File

/**
 * The JSON format of the report bodies and replies, and the crash-log upload that
 * CrashLogUploadTask runs.
 */
internal object JsonHelper {

    val json: Json = Json { JsonConfigurer(this) }

    /**
     * Uploads one crash record with its log file off the caller's thread. Returns whether the
     * server took it; the file is left for the caller to delete.
     */
    suspend fun readFileAsync(crashTrackData: CrashTrackData, logFile: File): Boolean =
        withIO { CrashReportSender(crashTrackData, logFile, deleteOnSuccess = false)() }
}
