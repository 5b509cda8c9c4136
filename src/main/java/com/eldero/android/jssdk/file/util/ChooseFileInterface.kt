/*
 * Callback through which retrievers report picked files or a failure message.
 */
package com.eldero.android.jssdk.file.util

import java.io.File

interface ChooseFileInterface {

    fun success(files: List<File>)

    fun fail(msg: String?)

}
