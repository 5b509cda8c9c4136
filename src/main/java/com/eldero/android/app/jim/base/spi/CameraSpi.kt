package com.eldero.android.app.jim.base.spi

import android.app.Activity
import android.content.Context
import videocompress.VideoCompressListener
import java.io.File

// 拍照录像
interface CameraSpi {

    /**
     * Suspends, so it must be called from a coroutine that has an Activity to launch from.
     */
    suspend fun takeVideos(activity: Activity)

    /**
     * The result comes back through the VideoCompressListener callback, not as a return value.
     */
    fun compressVideo(context: Context, file: File, callback: VideoCompressListener)

}
