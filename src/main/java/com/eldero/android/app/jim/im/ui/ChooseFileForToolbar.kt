/*
 * Suspending toolbar hook that simply calls the chooseFile helper.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.utils.chooseFile

/**
 * 选择文件
 */
internal suspend fun ChatMsgActivity.chooseFileForToolbar() {
    chooseFile()
}
