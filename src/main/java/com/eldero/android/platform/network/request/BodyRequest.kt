/*
 * Builds the body of a request from whatever was added. Text parameters queue in formFields and
 * files or body parts in parts; any part switches multipartType on. buildRequest then picks, in
 * order, an explicit body, a multipart body of all fields and parts, or a URL-encoded form of the
 * fields. Upload listeners wrap the chosen body only when some were added.
 */
package com.eldero.android.platform.network.request

import android.net.Uri
import com.eldero.android.platform.network.internal.GNetTag
import com.eldero.android.platform.network.internal.ProgressRequestBody
import com.eldero.android.platform.network.progress.ProgressListener
import com.eldero.android.platform.network.utils.fileName
import com.eldero.android.platform.network.utils.toRequestBody
import java.io.File
import java.net.URLConnection
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.ByteString
import org.json.JSONArray
import org.json.JSONObject

/**
 * A request with a body (POST, PUT, ...). Plain parameters make a form body; once a file or a
 * body part is added, or [setType] is called, all parameters go out as one multipart body. A body
 * set through [json] or [body] replaces the parameters.
 */
open class BodyRequest : BaseRequest() {

    override var method: RequestMethod = RequestMethod.POST

    /** The body sent as is; when null it is built from the parameters. */
    open var body: RequestBody? = null

    /** Media type of the bodies made by [json]. */
    open var mediaType: MediaType = MEDIA_TYPE_JSON

    /**
     * Each entry is key, value and whether the value is already encoded; the encoded flag only
     * matters for the form body.
     */
    private val formFields = ArrayList<Triple<String, String, Boolean>>()
    private val parts = ArrayList<MultipartBody.Part>()
    /**
     * Null means a form body; set by setType or by the first file or part.
     */
    private var multipartType: MediaType? = null
    private val uploadListeners = GNetTag.UploadListeners()

    /** Sends the parameters as a multipart body of the given type (form-data by default). */
    fun setType(type: MediaType = MultipartBody.FORM) {
        multipartType = type
    }

    //<editor-fold desc="Param">
    fun param(key: String, value: String?) {
        // Null values are dropped, so the key is left out entirely.
        value ?: return
        formFields.add(Triple(key, value, false))
    }

    fun param(key: String, value: String?, encoded: Boolean) {
        value ?: return
        formFields.add(Triple(key, value, encoded))
    }

    fun param(key: String, value: Number?) {
        param(key, value?.toString())
    }

    fun param(key: String, value: Boolean?) {
        param(key, value?.toString())
    }

    fun param(key: String, value: RequestBody?) {
        value ?: return
        // No file name is given, so the part carries only its field name.
        parts.add(MultipartBody.Part.createFormData(key, null, value))
        setTypeIfUnset()
    }

    fun param(key: String, value: ByteString?) {
        value ?: return
        param(key, value.toRequestBody())
    }

    fun param(key: String, value: ByteArray?) {
        value ?: return
        param(key, value.toRequestBody())
    }

    fun param(key: String, value: File?, fileName: String? = value?.name) {
        value ?: return
        // The type is guessed from the file's own name, not from fileName; when unknown it is null
        // and the part goes out without a Content-Type.
        val type = URLConnection.guessContentTypeFromName(value.name)?.toMediaTypeOrNull()
        parts.add(MultipartBody.Part.createFormData(key, fileName, value.asRequestBody(type)))
        setTypeIfUnset()
    }

    fun param(key: String, value: List<File?>?) {
        // Every file goes under the same key with its own name; null entries are skipped.
        value?.forEach { param(key, it) }
    }

    fun param(key: String, value: Uri?) {
        value ?: return
        parts.add(MultipartBody.Part.createFormData(key, value.fileName(), value.toRequestBody()))
        setTypeIfUnset()
    }

    fun param(body: MultipartBody.Part) {
        parts.add(body)
        setTypeIfUnset()
    }

    private fun setTypeIfUnset() {
        if (multipartType == null) multipartType = MultipartBody.FORM
    }
    //</editor-fold>

    //<editor-fold desc="JSON">
    fun json(body: String?) {
        // Reads mediaType at call time, so change mediaType first. A null body sends an empty body
        // of that type.
        this.body = (body ?: "").toRequestBody(mediaType)
    }

    fun json(body: JSONObject?) {
        json(body?.toString())
    }

    fun json(body: JSONArray?) {
        json(body?.toString())
    }

    fun json(body: Map<*, *>?) {
        json(body?.let { JSONObject(it).toString() })
    }

    fun json(vararg body: Pair<String, Any?>) {
        // No pairs gives {}.
        json(JSONObject(body.toMap()).toString())
    }
    //</editor-fold>

    /** Reports the upload progress of the body. */
    fun addUploadListener(progressListener: ProgressListener) {
        uploadListeners.listeners.add(progressListener)
    }

    override fun buildRequest(): Request {
        // Example: param("a", "1") then param("f", file) gives a multipart body with part a first
        // and the file after it. OkHttp's multipart builder throws when there are no parts, so
        // setType without any field or part fails here; with nothing added at all, an empty form
        // body is sent.
        val requestBody = body ?: multipartType?.let { type ->
            MultipartBody.Builder().setType(type).apply {
                formFields.forEach { (key, value) -> addFormDataPart(key, value) }
                parts.forEach { addPart(it) }
            }.build()
        } ?: FormBody.Builder().apply {
            formFields.forEach { (key, value, encoded) -> if (encoded) addEncoded(key, value) else add(key, value) }
        }.build()
        val sentBody = if (uploadListeners.listeners.isEmpty()) requestBody
        else ProgressRequestBody(requestBody, uploadListeners.listeners)
        return okHttpRequest.method(method.name, sentBody)
            .url(httpUrl.build())
            .build()
    }

    companion object {
        val MEDIA_TYPE_JSON: MediaType = "application/json; charset=utf-8".toMediaType()
    }
}
