/*
 * Declares the Retrofit endpoints used by the HTTP layer. Every call is a suspend function
 * returning the raw Response<ResponseBody>, so callers read the status and body themselves, and
 * Retrofit's built-in body handling means no converter factory is needed.
 */
package com.eldero.android.jmeeting.http.api

import java.util.HashMap

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {
    /**
     * The caller passes the whole Range header value, so the server can send the file starting
     * from a requested byte offset.
     */
    @GET
    @Streaming  //大文件需要加入这个判断，防止下载过程中写入到内存中
    suspend fun downloadFile(
        @Header("RANGE") start: String,
        @Url url: String
    ): Response<ResponseBody>
    @POST
    @FormUrlEncoded
    suspend fun post(
        @Url url: String,
        @HeaderMap headers: HashMap<String, String>,
        @FieldMap parameters: HashMap<String, Any>
    ): Response<ResponseBody>
    @POST
    suspend fun postBody(
        @Url url: String,
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): Response<ResponseBody>
    /**
     * The path is marked encoded, so slashes in urlPath stay literal and a value like a/b is
     * appended to the base URL unescaped.
     */
    @GET("{path}")
    suspend fun get(
        @Path("path",encoded = true) urlPath: String,
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap parameters: HashMap<String, Any>
    ): Response<ResponseBody>
    @Multipart
    @POST
    suspend fun upload(
        @Url url: String,
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap parameters: Map<String, Any>,
        @PartMap files: Map<String, RequestBody>
    ): Response<ResponseBody>
}
