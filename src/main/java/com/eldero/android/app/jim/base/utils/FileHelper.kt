/*
 * Helpers for file attachments addressed by URL strings: a permission-gated system file picker,
 * icon lookup by extension, and readers that take a display name and a formatted size from the
 * fileName and fileSize query parameters. The name and size readers parse the string with
 * Uri.parse and fall back to fixed placeholder text for opaque URIs or absent values. Sizes go
 * through String.toFitSize into Long.toFitSize. getFileType builds on getFileSuffix, which builds
 * on getFileName, and checks the suffix against the two extension arrays.
 */
package com.eldero.android.app.jim.base.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.eldero.android.app.jim.base.R
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.utils.isValidUri
import com.eldero.android.app.router.impl.service.service
import java.util.Locale

/**file:com.eldero.android.app.jim.base.utils
 *desc:FileHelper
 */
private val permissionService: PermissionSpi? by lazy {
    service(PermissionSpi::class)
}

/**
 * Extensions that getFileType reports as PREVIEW; matching is exact and case-sensitive, so "PDF"
 * matches neither array.
 */
val SUPPORT_PREVIEW_FILE_TYPE = arrayOf("xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf", "txt", "xml")

/**
 * Every entry here is also in SUPPORT_PREVIEW_FILE_TYPE, so getFileType must test this array first
 * for EDIT to be reachable.
 */
val SUPPORT_EDIT_FILE_TYPE = arrayOf("xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf")

/**
 * 选文件
 */
suspend fun Activity.chooseFile() {
    // Camera and storage permissions are requested together with an explanatory title and message;
    // a null service, a null result or false all leave the picker closed.
    permissionService?.requestPermissions(
        this, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
        "相机及存储权限使用说明",
        "相机权限用于发起视频通话、拍摄照片/视频、使用扫一扫；\n存储权限用于发送或保存照片、视频、文件、语音和日志。"
    )?.let {
        if (it) {
            val intent = Intent()
            intent.action = Intent.ACTION_GET_CONTENT
            intent.type = "*/*"
            startActivityForResult(Intent.createChooser(intent, "选择文件"), 1001)
        }
    }
}

/**
 * 文件类型logo
 */
fun String.getFileLogo(): Int {
    // The extension is the text after the last dot, compared in lower case, so "Report.PDF" maps
    // to the pdf icon.
    return if (length > 0 && this.contains(".")) {
        val str1 = this.split(Regex("\\."))
        // Trailing empty pieces are dropped, so "name." becomes [name] and gets the generic icon,
        // while ".zip" splits to ["", "zip"] and still maps to zip.
        val str2: Array<String?> = str1.dropLastWhile { it.isEmpty() }.toTypedArray()
        val size = str2.size
        val str: String = if (size > 1) {
            str2[size - 1].toString()
        } else {
            ""
        }
        when (str.lowercase(Locale.getDefault())) {
            "apk" -> R.drawable.file_ic_file_package
            "bmp" -> R.drawable.file_ic_file_img
            "gif" -> R.drawable.file_ic_file_img
            "jpeg" -> R.drawable.file_ic_file_img
            "ipa" -> R.drawable.file_ic_file_package
            "jpg" -> R.drawable.file_ic_file_img
            "mpg" -> R.drawable.file_ic_file_video
            "png" -> R.drawable.file_ic_file_img
            "pdf" -> R.drawable.file_ic_file_pdf
            "rmvb" -> R.drawable.file_ic_file_video
            "svg" -> R.drawable.file_ic_file_img
            "tgz" -> R.drawable.file_ic_file_zip
            "tar.gz" -> R.drawable.file_ic_file_zip
            "tar.xz" -> R.drawable.file_ic_file_zip
            "tif" -> R.drawable.file_ic_file_img
            "tiff" -> R.drawable.file_ic_file_img
            "zip" -> R.drawable.file_ic_file_zip
            "7z" -> R.drawable.file_ic_file_zip
            "pak" -> R.drawable.file_ic_file_zip
            "rar" -> R.drawable.file_ic_file_zip
            "tar" -> R.drawable.file_ic_file_zip
            "bz2" -> R.drawable.file_ic_file_zip
            "exe" -> R.drawable.file_ic_file_package
            "msi" -> R.drawable.file_ic_file_package
            "wmv" -> R.drawable.file_ic_file_video
            "asf" -> R.drawable.file_ic_file_video
            "avi" -> R.drawable.file_ic_file_video
            "xd" -> R.drawable.file_ic_file_xd
            "mov" -> R.drawable.file_ic_file_video
            "3gp" -> R.drawable.file_ic_file_video
            "mp4" -> R.drawable.file_ic_file_video
            "xmind" -> R.drawable.file_ic_file_xmind
            "txt" -> R.drawable.file_ic_file_txt
            "sketch" -> R.drawable.file_ic_file_sketch
            "ppt" -> R.drawable.file_ic_file_ppt
            "pptx" -> R.drawable.file_ic_file_ppt
            "xls" -> R.drawable.file_ic_file_xls
            "xlsx" -> R.drawable.file_ic_file_xls
            "doc" -> R.drawable.file_ic_file_doc
            "docx" -> R.drawable.file_ic_file_doc
            "wav" -> R.drawable.file_ic_file_audio
            "mp3" -> R.drawable.file_ic_file_audio
            "ra" -> R.drawable.file_ic_file_audio
            "m4a" -> R.drawable.file_ic_file_audio
            "jar" -> R.drawable.file_ic_file_zip
            "ai" -> R.drawable.file_ic_file_ai
            "psd" -> R.drawable.file_ic_file_psd
            "flv" -> R.drawable.file_ic_file_video
            "iso" -> R.drawable.file_ic_file_zip
            "rm" -> R.drawable.file_ic_file_video
            "rpm" -> R.drawable.file_ic_file_zip
            "war" -> R.drawable.file_ic_file_zip
            else -> R.drawable.file_ic_file_file
        }
    } else {
        R.drawable.file_ic_file_file
    }
}

/**
 * 获取文件名称
 */
fun String.getFileName(): String {
    // The name is the decoded fileName query parameter; an opaque URI, a missing parameter or an
    // empty value all give the placeholder name.
    val uri = Uri.parse(this)
    var queryParameterName = "未知文件"
    queryParameterName = if (uri.isOpaque) {
        queryParameterName
    } else {
        uri.getQueryParameter("fileName")?.takeIf {
            it.isNotEmpty()
        } ?: queryParameterName
    }
    return queryParameterName
}

/**
 * 获取文件名称和大小
 */
fun String.getFileNameAndFitSize(): Pair<String, String> {
    val uri = Uri.parse(this)
    var queryParameterName = "未知文件"
    var queryParameterSize = "未知大小"
    queryParameterName = if (uri.isOpaque) {
        queryParameterName
    } else {
        uri.getQueryParameter("fileName")?.takeIf {
            it.isNotEmpty()
        } ?: queryParameterName
    }
    queryParameterSize = if (uri.isOpaque) {
        queryParameterSize
    } else {
        // A missing fileSize gives the placeholder size, while an empty one gives "0KB" through
        // String.toFitSize.
        uri.getQueryParameter("fileSize")?.let {
            try {
                it.toFitSize()
            } catch (e: Exception) {
                // When the value is not a plain number, the text before its first "?" is retried,
                // so "2048?v=2" becomes "2.0KB"; if the retry also throws, the exception is not
                // caught here.
                if (it.contains("?")) {
                    val substring = it.substring(0, it.indexOf("?"))
                    substring.toFitSize()
                } else {
                    "未知大小"
                }
            }
        } ?: queryParameterSize
    }
    return Pair(queryParameterName, queryParameterSize)
}

fun String.getFileSuffix() = if (length > 0 && this.contains(".")) {
    this.getFileName().substringAfterLast(".")
} else {
    ""
}

fun String.getFileType(): FileType {
    // Strings accepted by isValidUri are read through their fileName parameter; any other string
    // is treated as a path, so "doc/report.pdf" gives "pdf".
    val fileSuffix = if (this.isValidUri()) {
        this.getFileSuffix()
    } else {
        this.substringAfterLast(".")
    }
    // EDIT is tested before PREVIEW, so "pdf" gives EDIT while "txt" gives PREVIEW.
    return when {
        //无效地址
        this.isEmpty() -> FileType.UNSUPPORTED
        //可编辑类型
        fileSuffix in SUPPORT_EDIT_FILE_TYPE -> FileType.EDIT
        //可预览类型
        fileSuffix in SUPPORT_PREVIEW_FILE_TYPE -> FileType.PREVIEW
        //其他类型
        else -> FileType.UNSUPPORTED
    }
}

/**
 * Follows getFileName's placeholder rules but drops the final extension; a name whose only dot is
 * its first character, such as ".env", becomes an empty string.
 */
fun String.getFolderName(): String {
    val uri = Uri.parse(this)
    var queryParameterName = "未知文件"
    queryParameterName = if (uri.isOpaque) {
        queryParameterName
    } else {
        uri.getQueryParameter("fileName")?.let {
            if (it.isNotEmpty()) {
                // The name is cut from its last "." onward, so "report.pdf" gives "report" and
                // "a.zip.zip" gives "a.zip".
                val substring = if (it.contains(".")) it.substring(it.lastIndexOf(".")) else ""
                if (substring.isEmpty()) it else it.removeSuffix(substring)
            } else
                queryParameterName
        } ?: queryParameterName
    }
    return queryParameterName
}

/**
 * Combines getFolderName's name trimming with the size parsing and retry of getFileNameAndFitSize.
 */
fun String.getFolderNameAndFitSize(): Pair<String, String> {
    val uri = Uri.parse(this)
    var queryParameterName = "未知文件"
    var queryParameterSize = "未知大小"
    queryParameterName = if (uri.isOpaque) {
        queryParameterName
    } else {
        uri.getQueryParameter("fileName")?.let {
            if (it.isNotEmpty()) {
                val substring = if (it.contains(".")) it.substring(it.lastIndexOf(".")) else ""
                if (substring.isEmpty()) it else it.removeSuffix(substring)
            } else
                queryParameterName
        } ?: queryParameterName
    }
    queryParameterSize = if (uri.isOpaque) {
        queryParameterSize
    } else {
        uri.getQueryParameter("fileSize")?.let {
            try {
                it.toFitSize()
            } catch (e: Exception) {
                if (it.contains("?")) {
                    val substring = it.substring(0, it.indexOf("?"))
                    substring.toFitSize()
                } else {
                    "未知大小"
                }
            }
        } ?: queryParameterSize
    }
    return Pair(queryParameterName, queryParameterSize)
}


/**
 * 根据字节数大小返回文件大小
 *
 * @receiver 字节数
 * @return String
 */
fun Long.toFitSize(): String {
    // Units step by 1024 and each branch adds 0.0005 before printing one decimal, so 1536 gives
    // "1.5KB"; String.format uses the default locale, so the separator may be a comma.
    return when {
        this < 0L -> "0KB"
        this < 1024L -> {
            val f = this + 0.0005
            // Plain byte counts still print a decimal, so 500 gives "500.0B".
            String.format("%.1fB", f)
        }

        this < 1024 * 1024 -> {
            val f = this / 1024.toDouble() + 0.0005
            String.format("%.1fKB", f)
        }

        this < 1024 * 1024 * 1024 -> {
            val md = this / (1024 * 1024).toDouble() + 0.0005
            String.format("%.1fMB", md)
        }

        else -> {
            // GB is the largest unit, so larger sizes simply grow the number, as in 5 GiB giving
            // "5.0GB".
            val f = this / (1024 * 1024 * 1024).toDouble() + 0.0005
            String.format("%.1fGB", f)
        }
    }
}

/**
 * 根据字节数大小返回文件大小
 *
 * @receiver 字节数字符串
 * @return String
 */
fun String.toFitSize(): String {
    // Non-numeric text makes toLong throw NumberFormatException, which the fileSize readers above
    // catch.
    return if (isEmpty()) {
        "0KB"
    } else {
        this.toLong().toFitSize()
    }

}
