/*
 * Declares the Retrofit endpoints that the request classes call, each taking its url per call
 * through @Url. Answers come back as plain String, or as a raw ResponseBody for downloads. The
 * overloads without @HeaderMap send no per-request headers.
 */
package com.eldero.android.http.api;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The app's own calls: form posts, JSON posts, multipart uploads and streamed downloads. Every url
 * is relative to the configured base address unless it is absolute.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST
    Observable<String> postForm(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Observable<String> postForm(@HeaderMap Map<String, String> headers, @Url String url, @FieldMap Map<String, Object> map);

    /**
     * The body is sent as built by the caller, and the answer arrives as text through the scalars
     * converter.
     */
    @POST
    Observable<String> postJson(@HeaderMap Map<String, String> headers, @Url String url, @Body RequestBody body);

    @Multipart
    @POST
    Observable<String> uploadFiles(@Url String url, @Part List<MultipartBody.Part> parts);

    @Multipart
    @POST
    Observable<String> uploadFiles(@HeaderMap Map<String, String> headers, @Url String url, @Part List<MultipartBody.Part> parts);

    @Streaming
    @GET
    Observable<ResponseBody> download(@HeaderMap Map<String, String> headers, @Url String url);
}
