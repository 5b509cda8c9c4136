/*
 * Suspends while each folder list emitted by the view state goes to a FileListCollector bound to
 * this activity.
 */
package com.eldero.android.chat.ui.file.folder

/**
 * 监听文件夹列表更新
 */
private suspend fun FolderSettingActivity.collectFileList() {
    viewStates.fileList.collect(FileListCollector(this))
}
