/*
 * Each value has its own class because OkHttp keys tags by class. Without that, two plain Strings
 * such as the file name and the folder would overwrite each other.
 */
package com.eldero.android.platform.network.internal

import com.eldero.android.platform.network.progress.ProgressListener
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.reflect.KType

/**
 * Values a request carries to the interceptors and converters as OkHttp tags, one class each.
 */
internal sealed class GNetTag {
    class RequestId(val value: Any?) : GNetTag()
    class RequestGroup(val value: Any?) : GNetTag()
    class RequestKType(val value: KType) : GNetTag()
    class CacheKey(val value: String) : GNetTag()
    class CacheValidTime(val value: Long) : GNetTag()
    class DownloadFileName(val value: String) : GNetTag()
    class DownloadFileDir(val value: String) : GNetTag()
    class DownloadFileMD5Verify(val value: Boolean) : GNetTag()
    class DownloadTempFile(val value: Boolean) : GNetTag()
    class DownloadFileConflictRename(val value: Boolean) : GNetTag()
    class DownloadFileNameDecode(val value: Boolean) : GNetTag()
    /**
     * The listener queues start empty and are filled later. ConcurrentLinkedQueue lets a listener
     * be added while a transfer iterates the queue without a ConcurrentModificationException.
     */
    class DownloadListeners : GNetTag() {
        val listeners = ConcurrentLinkedQueue<ProgressListener>()
    }
    class UploadListeners : GNetTag() {
        val listeners = ConcurrentLinkedQueue<ProgressListener>()
    }
    class Extra(val value: Any?) : GNetTag()
}
