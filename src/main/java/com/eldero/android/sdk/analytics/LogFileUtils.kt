/*
 * Renames xCrash logs in place to crash_ or anr_ plus a timestamp, returning the new File, or null
 * when the rename fails. It also lists log-directory files by name prefix.
 */
package com.eldero.android.sdk.analytics

import xcrash.XCrash
import java.io.File

internal object LogFileUtils {

    private fun File.renameToCrash(): Boolean = renameTo(File("$parent/crash_${getTimestampFromName()}.txt"))

    private fun File.renameToAnr(): Boolean = renameTo(File("$parent/anr_${getTimestampFromName()}.txt"))

    /**
     * The second _-separated part is read as a number, so x_0042_y.log gives 42. A name without a
     * numeric second part throws.
     */
    private fun File.getTimestampFromName(): String = name.split("_")[1].toLong().toString()

    fun toCrashFile(file: File): File? =
        if (file.renameToCrash()) File("${file.parent}/crash_${file.getTimestampFromName()}.txt") else null

    fun toAnrFile(file: File): File? =
        if (file.renameToAnr()) File("${file.parent}/anr_${file.getTimestampFromName()}.txt") else null

    fun listLogFiles(prefix: String): List<File> {
        val dir = XCrash.getLogDir()?.let { File(it) }
        return if (dir != null && dir.exists() && dir.isDirectory) {
            dir.listFiles { f -> f.name.startsWith(prefix) }?.toList().orEmpty()
        } else {
            emptyList()
        }
    }
}
