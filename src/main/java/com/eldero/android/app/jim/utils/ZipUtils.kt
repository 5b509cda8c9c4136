/*
 * Extracts every entry of a zip file into a directory, skipping any entry that would land outside
 * it, and returns what was written.
 */
package com.eldero.android.app.jim.utils

import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

/**
 * 压缩包工具
 */
object ZipUtils {

    /**
     * 解压 [zipFile] 到 [destDir]，返回按条目顺序解出的文件与目录；失败返回 null
     */
    @JvmStatic
    fun unzipFile(zipFile: File?, destDir: File?): List<File>? {
        if (zipFile == null || destDir == null || !zipFile.isFile) return null
        val files = mutableListOf<File>()
        return try {
            // The canonical root resolves symlinks and "..", so it can be compared with each
            // entry's canonical path.
            val root = destDir.canonicalFile
            ZipFile(zipFile).use { zip ->
                val entries = zip.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    // An entry named "../x" resolves outside the root and is skipped. Adding the
                    // separator also keeps a sibling such as "/data/out2" from passing for the
                    // root "/data/out". An entry that resolves to the root itself is skipped as
                    // well.
                    val file = File(root, entry.name)
                    // entries whose path leaves the target directory are not written
                    if (!file.canonicalPath.startsWith(root.path + File.separator)) continue
                    if (entry.isDirectory) {
                        file.mkdirs()
                    } else {
                        file.parentFile?.mkdirs()
                        // Existing files at the target path are overwritten.
                        zip.getInputStream(entry).use { input -> file.outputStream().use { input.copyTo(it) } }
                    }
                    files.add(file)
                }
            }
            files
        } catch (e: IOException) {
            UtilsConfig.debug(e)
            // Files already extracted before the IOException stay on disk.
            null
        }
    }
}
