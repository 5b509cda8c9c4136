/*
 * Runs a streaming download and writes it to a file. It chooses the target file, then copies the
 * body while reporting to the listener. Both the fetch and the write run on io threads. The
 * callback overloads then switch to the main thread, and failTo sends any failure to the listener
 * as well as to the callback.
 */
package com.eldero.android.http.request;

import android.net.Uri;

import com.eldero.android.app.jim.utils.UtilsConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.api.ApiService;
import com.eldero.android.http.common.RxSchedulers;
import com.eldero.android.http.observer.CallbackObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * Downloads url into dirName/fileName and hands the written file to the callback. Without a
 * folder the app's cache folder is used; without a name, the last segment of the url. A listener,
 * when given, hears the size, the progress in percent and a failure.
 */
public class DownloadRequest extends BaseRequest {

    /**
     * Optional; null means nothing hears the size, the progress or a failure.
     */
    private final DownloadListener listener;
    private String dirName;
    private String fileName;

    public DownloadRequest(String url, Map<String, String> headers, DownloadListener listener) {
        super(url, headers);
        this.listener = listener;
    }

    public DownloadRequest setDirName(String dirName) {
        this.dirName = dirName;
        return this;
    }

    public DownloadRequest setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /**
     * observeOn(io) keeps the file writing in writeBody off the main thread, so the stream is
     * still off it when the callback overloads add their scheduler switch.
     */
    public Observable<File> execute() {
        return create(ApiService.class).download(headers, url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(body -> writeBody(this, body));
    }

    public void execute(RequestCallBack<File> callBack) {
        execute().compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<File>(failTo(callBack)));
    }

    public <E> void execute(LifecycleProvider<E> provider, E event, RequestCallBack<File> callBack) {
        // Once bound, an answer after the event is dropped, but a download already running still
        // finishes writing the file.
        bind(execute().compose(RxSchedulers.applySchedulers()), provider, event).subscribe(new CallbackObserver<File>(failTo(callBack)));
    }

    /**
     * Failures also reach the listener.
     */
    private RequestCallBack<File> failTo(RequestCallBack<File> callBack) {
        // Wraps the callback so failures reach both the listener and the callback, in that order;
        // success goes only to the callback.
        return new RequestCallBack<File>() {
            @Override
            public void onSuccess(File data) {
                if (callBack != null) {
                    callBack.onSuccess(data);
                }
            }

            @Override
            public void onFail(int code, String fail) {
                if (listener != null) {
                    listener.onFail(fail);
                }
                if (callBack != null) {
                    callBack.onFail(code, fail);
                }
            }
        };
    }

    private File targetFile() {
        String dir = dirName;
        // Null or empty names fall back to defaults, so a caller can set neither.
        if (dir == null || dir.isEmpty()) {
            dir = UtilsConfig.app.getCacheDir().getAbsolutePath();
        }
        String name = fileName;
        if (name == null || name.isEmpty()) {
            name = Uri.parse(url).getLastPathSegment();
            if (name == null || name.isEmpty()) {
                name = String.valueOf(System.currentTimeMillis());
            }
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            // Creates missing parent folders as well; an existing file of the same name is
            // overwritten by FileOutputStream.
            folder.mkdirs();
        }
        return new File(folder, name);
    }

    /**
     * Writes the body into the target file, telling the listener the size and the percentage.
     */
    static File writeBody(DownloadRequest request, ResponseBody body) throws IOException {
        // Runs on the thread that maps the response, so listener calls arrive on an io thread, not
        // the main one.
        File file = request.targetFile();
        long total = body.contentLength();
        if (request.listener != null) {
            request.listener.onStartDownload(total);
        }
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long written = 0;
            int lastProgress = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                // An unknown length (-1) or zero skips progress, since no percentage can be
                // derived.
                if (request.listener != null && total > 0) {
                    // The product is computed as a long to avoid overflow. For example, 8192 bytes
                    // of 20000 gives 819200 / 20000 = 40.
                    int progress = (int) (written * 100 / total);
                    // Reports only changes, so a large file makes at most 101 calls (0 to 100)
                    // however many reads it takes.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        request.listener.onProgress(progress);
                    }
                }
            }
            out.flush();
        } finally {
            // The body is closed even when reading or writing throws, and the IOException then
            // fails the stream.
            body.close();
        }
        return file;
    }

    /**
     * Behaves exactly like writeBody.
     */
    static File writeBodyToFile(DownloadRequest request, ResponseBody body) throws IOException {
        return writeBody(request, body);
    }
}
