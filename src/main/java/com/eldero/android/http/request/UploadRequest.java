/*
 * Builds a multipart upload by collecting form parts in a list, then sends them with the headers
 * and URL held by BaseRequest through ApiService.uploadFiles. The builder methods return this so
 * calls chain. The argument-free execute gives the raw Observable. The callback forms move it onto
 * RxSchedulers' threads and report through CallbackObserver, and the lifecycle form also binds it
 * to the given provider and event.
 */
package com.eldero.android.http.request;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.api.ApiService;
import com.eldero.android.http.common.RxSchedulers;
import com.eldero.android.http.observer.CallbackObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * A multipart POST: text fields (addParam) and files (addFile), in the order they were added.
 */
public class UploadRequest extends BaseRequest {

    /**
     * Parts are only ever added, never removed, so calling execute again sends everything added so
     * far.
     */
    private final List<MultipartBody.Part> parts = new ArrayList<>();

    public UploadRequest(String url, Map<String, String> headers) {
        super(url, headers);
    }

    /**
     * A null name or value is left out.
     */
    public UploadRequest addParam(String name, String value) {
        if (name != null && value != null) {
            parts.add(MultipartBody.Part.createFormData(name, value));
        }
        return this;
    }

    /**
     * The file goes as application/octet-stream under the form field name, with its own file name.
     */
    public UploadRequest addFile(String name, File file) {
        if (name != null && file != null) {
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            parts.add(MultipartBody.Part.createFormData(name, file.getName(), body));
        }
        return this;
    }

    public UploadRequest setHeader(Map<String, String> headers) {
        if (headers != null) {
            // Merges into the headers inherited from BaseRequest: a key already there takes the
            // new value, and keys absent from the map are kept.
            this.headers.putAll(headers);
        }
        return this;
    }

    public Observable<String> execute() {
        return create(ApiService.class).uploadFiles(headers, url, parts);
    }

    public void execute(RequestCallBack<String> callBack) {
        execute().compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(callBack));
    }

    public <E> void execute(LifecycleProvider<E> provider, E event, RequestCallBack<String> callBack) {
        // bind is applied after the scheduler switch, so the lifecycle event ends the whole chain
        // before the callback can run.
        bind(execute().compose(RxSchedulers.applySchedulers()), provider, event).subscribe(new CallbackObserver<>(callBack));
    }
}
