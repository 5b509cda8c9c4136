/*
 * Supplies every request with its url, its copied headers and a Retrofit service for the current
 * server. The server address is looked up in the config service each time create runs. A Retrofit
 * per address is cached in a static map, and all of them share one lazily built OkHttpClient.
 * Subclasses build their Observable from create(ApiService.class) and may pass it through bind
 * before subscribing.
 */
package com.eldero.android.http.request;

import com.eldero.android.app.jim.base.spi.ConfigSpi;
import com.eldero.android.app.router.impl.service.ServiceManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import kotlin.jvm.JvmClassMappingKt;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * Common part of every request: the url (relative to the server address from the config service,
 * or absolute), the request headers, and the Retrofit client that builds the service interfaces.
 */
public class BaseRequest {

    private static final String FALLBACK_BASE_URL = "http://localhost/";
    /**
     * One Retrofit per base address, so a change of server address yields a new Retrofit while
     * earlier ones stay cached.
     */
    private static final Map<String, Retrofit> RETROFITS = new ConcurrentHashMap<>();
    /**
     * Shared by every cached Retrofit, so all requests share its connection pool and timeouts.
     */
    private static OkHttpClient client;

    protected String url;
    protected final Map<String, String> headers = new HashMap<>();

    public BaseRequest() {
    }

    public BaseRequest(String url, Map<String, String> headers) {
        this.url = url;
        if (headers != null) {
            // Copied so that later changes to the caller's map do not reach this request.
            this.headers.putAll(headers);
        }
    }

    /**
     * Builds the Retrofit service for the current server address. Relative urls given to its
     * methods resolve against that address.
     */
    public <T> T create(Class<T> service) {
        // Looked up on every call, so a request built after the address changes goes to the new
        // server.
        String baseUrl = baseUrl();
        Retrofit retrofit = RETROFITS.get(baseUrl);
        // Two threads may both build one for the same address; the later put wins, and either
        // instance works the same.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            RETROFITS.put(baseUrl, retrofit);
        }
        return retrofit.create(service);
    }

    /**
     * Binds the stream to the provider's lifecycle when a provider is given, so the callback is not
     * reached after that event.
     */
    protected static <T, E> Observable<T> bind(Observable<T> observable, LifecycleProvider<E> provider, E event) {
        // Without a provider or an event the stream is returned unbound and the callback runs
        // whatever the lifecycle.
        if (provider == null || event == null) {
            return observable;
        }
        ObservableTransformer<T, T> transformer = provider.bindUntilEvent(event);
        return observable.compose(transformer);
    }

    /**
     * synchronized so that concurrent first calls build only one client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private static String baseUrl() {
        String baseUrl = null;
        // The service is fetched by its Kotlin class, with an empty name as the lookup key.
        ConfigSpi configService = ServiceManager.INSTANCE.get(JvmClassMappingKt.getKotlinClass(ConfigSpi.class), "");
        if (configService != null) {
            baseUrl = configService.getBaseUrl();
        }
        if (baseUrl == null || !(baseUrl.startsWith("http://") || baseUrl.startsWith("https://"))) {
            return FALLBACK_BASE_URL;
        }
        return baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }
}
