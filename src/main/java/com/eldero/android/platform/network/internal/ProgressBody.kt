/*
 * Adds progress reporting to OkHttp transfers by counting bytes as they pass through okio
 * forwarding wrappers. Each transfer feeds one ProgressTracker and ends with a single finish
 * report. ProgressRequestBody wraps a request body directly, and ProgressInterceptor wraps
 * response bodies using listeners from the request's DownloadListeners tag.
 */
package com.eldero.android.platform.network.internal

import com.eldero.android.platform.network.progress.ProgressListener
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.ForwardingSink
import okio.ForwardingSource
import okio.buffer

/** A request body that reports its upload progress. */
internal class ProgressRequestBody(
    private val body: RequestBody,
    private val listeners: Collection<ProgressListener>
) : RequestBody() {

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        // The length can be -1 when it is unknown; Progress then shows 0% until finish.
        val total = contentLength()
        // Each writeTo makes a new tracker, so a body that is written twice counts from zero
        // again.
        val tracker = ProgressTracker(listeners, total)
        // The counting sink sits below the buffer, so bytes are counted as they flush toward the
        // network, not as the body writes them.
        val counting = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                tracker.onBytes(byteCount, false)
            }
        }.buffer()
        body.writeTo(counting)
        // The flush pushes the last buffered bytes through the counting sink before the finish
        // report, so the final count is complete.
        counting.flush()
        tracker.onBytes(0, true)
    }
}

/** A response body that reports its download progress as it is read. */
internal class ProgressResponseBody(
    private val body: ResponseBody,
    private val listeners: Collection<ProgressListener>
) : ResponseBody() {

    /**
     * Lazy so the wrapped source is created once, on first use, and every source() call returns
     * the same counting stream.
     */
    private val source: BufferedSource by lazy {
        val tracker = ProgressTracker(listeners, body.contentLength())
        object : ForwardingSource(body.source()) {
            private var finished = false
            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = super.read(sink, byteCount)
                // End of stream can be read more than once, and the flag keeps the finish report
                // to one. No finish report is sent if the body is never read to the end.
                if (read == -1L) {
                    if (!finished) {
                        finished = true
                        tracker.onBytes(0, true)
                    }
                } else {
                    tracker.onBytes(read, false)
                }
                return read
            }
        }.buffer()
    }

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun source(): BufferedSource = source
}

/** Wraps the response body of requests that have download listeners. */
internal class ProgressInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val listeners = response.request.tag(GNetTag.DownloadListeners::class.java)?.listeners
        val body = response.body
        // Responses without listeners are returned unwrapped.
        if (listeners.isNullOrEmpty() || body == null) return response
        return response.newBuilder().body(ProgressResponseBody(body, listeners)).build()
    }
}
