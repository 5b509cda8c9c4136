/*
 * Classifies files as unsupported, previewable or editable with integer codes; fromCode maps any
 * unlisted code to UNSUPPORTED.
 */
package com.eldero.android.app.jim.base.utils

/**file:com.eldero.android.app.jim.base.utils
 *desc:FileType
 */
enum class FileType(val code:Int) {
    UNSUPPORTED(0), //未知
    PREVIEW(1), //可预览
    EDIT(2); //可编辑

    companion object {

        fun fromCode(code: Int): FileType {
            return values().firstOrNull { it.code == code } ?: UNSUPPORTED
        }
    }
}
