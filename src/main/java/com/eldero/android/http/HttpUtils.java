/*
 * Creates the request objects for the app's HTTP calls. Each factory only stores a url, headers
 * and options, and a request does nothing until the caller runs execute on it. The shorter
 * overloads pass null headers, which BaseRequest treats as no extra headers. They also pass no
 * download listener, or JPAAS_URL with default signing options.
 */
package com.eldero.android.http;

import com.eldero.android.http.request.BaseRequest;
import com.eldero.android.http.request.DownloadListener;
import com.eldero.android.http.request.DownloadRequest;
import com.eldero.android.http.request.JPaaSRequest;
import com.eldero.android.http.request.JPaaSUpload;
import com.eldero.android.http.request.PostRequest;
import com.eldero.android.http.request.UploadRequest;

import java.util.Map;

/**
 * Entry to the app's HTTP requests. Paths are relative to the server address that the config
 * service holds; the JPaaS calls go through the gateway (createsign.do / gateway.do).
 */
public final class HttpUtils {

    /** The gateway path that jpaasPost and jpaasUpload use when none is given. */
    public static final String JPAAS_URL = "/api-gateway/jpaas-jags-server/interface/";

    private HttpUtils() {
    }

    /**
     * With null headers the request sends only what the client adds itself.
     */
    public static PostRequest post(String url) {
        return new PostRequest(url, null);
    }

    public static PostRequest post(String url, Map<String, String> headers) {
        return new PostRequest(url, headers);
    }

    public static UploadRequest upload(String url) {
        return new UploadRequest(url, null);
    }

    public static UploadRequest upload(String url, Map<String, String> headers) {
        return new UploadRequest(url, headers);
    }

    /**
     * Without a listener the download reports neither its size nor its progress, only the file or
     * the failure through the callback.
     */
    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url, null, null);
    }

    public static DownloadRequest downLoad(String url, Map<String, String> headers, DownloadListener listener) {
        return new DownloadRequest(url, headers, listener);
    }

    public static JPaaSRequest jpaasPost(String jpaasUrl, String appId, String interfaceId, String secret, boolean decryptRSA) {
        return new JPaaSRequest(jpaasUrl, appId, interfaceId, secret, decryptRSA);
    }

    /**
     * Uses JPAAS_URL and an empty secret, with decryptRSA off.
     */
    public static JPaaSRequest jpaasPost(String appId, String interfaceId) {
        return new JPaaSRequest(JPAAS_URL, appId, interfaceId, "", false);
    }

    public static JPaaSUpload jpaasUpload(String appId, String interfaceId) {
        return new JPaaSUpload(JPAAS_URL, appId, interfaceId);
    }

    /**
     * A bare request whose create(Service.class) gives a Retrofit service for the caller's own
     * interface.
     */
    public static BaseRequest custom() {
        // It has no url or headers, so only create() is meaningful on it.
        return new BaseRequest();
    }
}
