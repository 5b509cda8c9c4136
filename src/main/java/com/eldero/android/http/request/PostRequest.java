/*
 * Sends one POST through ApiService, choosing the JSON endpoint when a JSON string was set and the
 * form endpoint otherwise. Fields and JSON are collected by chained setters, and the plain execute
 * returns the unscheduled Observable. The callback overloads run it on io, answer on the main
 * thread, and may be bound to a lifecycle.
 */
package com.eldero.android.http.request;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.api.ApiService;
import com.eldero.android.http.common.RxSchedulers;
import com.eldero.android.http.observer.CallbackObserver;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * A POST to one of the app's server paths: form fields (upForms), or a JSON body (upJson), which
 * then replaces the form. The answer is handed to the callback as text.
 */
public class PostRequest extends BaseRequest {

    /**
     * Collects the form fields; a key given twice keeps its last value.
     */
    private final Map<String, Object> forms = new HashMap<>();
    /**
     * When non-null it takes precedence, and the collected form fields are not sent.
     */
    private String json;

    public PostRequest(String url, Map<String, String> headers) {
        super(url, headers);
    }

    /**
     * A null key or value is left out.
     */
    public PostRequest upForms(String key, Object value) {
        // Null values would make Retrofit reject the @FieldMap, so they are skipped here instead.
        if (key != null && value != null) {
            forms.put(key, value);
        }
        return this;
    }

    public PostRequest upForms(Map<String, ?> map) {
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                upForms(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    /**
     * Passing null returns the request to sending the form.
     */
    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    public Observable<String> execute() {
        ApiService service = create(ApiService.class);
        if (json != null) {
            // The JSON string is sent as is, labelled UTF-8.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            return service.postJson(headers, url, body);
        }
        // With no fields this sends an empty form body.
        return service.postForm(headers, url, forms);
    }

    public void execute(RequestCallBack<String> callBack) {
        execute().compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(callBack));
    }

    /**
     * As execute(callBack), with the answer dropped once the provider reaches event.
     */
    public <E> void execute(LifecycleProvider<E> provider, E event, RequestCallBack<String> callBack) {
        bind(execute().compose(RxSchedulers.applySchedulers()), provider, event).subscribe(new CallbackObserver<>(callBack));
    }
}
