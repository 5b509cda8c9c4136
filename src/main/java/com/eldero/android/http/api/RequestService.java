/*
 * Declares Retrofit endpoints for page-driven requests, where the headers, url and parameters all
 * come from the caller. Both answers arrive as text.
 */
package com.eldero.android.http.api;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Free-form requests that web and Weex pages ask for: a GET with query parameters or a form POST,
 * each with the page's own headers.
 */
public interface RequestService {

    /**
     * The params are appended to the url as a query string.
     */
    @GET
    Observable<String> getRequest(@HeaderMap Map<String, String> headers, @Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<String> postRequest(@HeaderMap Map<String, String> headers, @Url String url, @FieldMap Map<String, String> params);
}
