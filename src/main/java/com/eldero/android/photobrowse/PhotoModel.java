/*
 * Saves a remote picture or video into the external Download folder, inside a subfolder named
 * after the app package, and reports the saved path. Each method builds a file name from the
 * current time plus the last segment of the path, hands the download to HttpUtils, and on success
 * sends a media broadcast so the file can appear in the gallery before the caller's callback runs.
 * The class is registered as a routable PhotoService, which is how PhotoPresenter obtains it; init
 * is empty, so no setup call is needed first.
 */
package com.eldero.android.photobrowse;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.app.jim.utils.BuildUtilsKt;
import com.eldero.android.app.jim.utils.UtilsConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.service.PhotoService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * This route string must match the one PhotoPresenter's injector builds, or the presenter gets no
 * service.
 */
@Route(path = "/photobrowse/PhotoModel")
public class PhotoModel implements PhotoService {
    @Override
    public void init(Context context) {
    }
    @Override
    public void downPic(String path, RequestCallBack<String> callBack) {
        //设置时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        // The folder is <external storage>/Download/<package name>/ and ends with a slash because
        // filePath below is formed by plain string concatenation.
        String dir = Environment.getExternalStorageDirectory().getPath() + "/Download/" + UtilsConfig.app.getPackageName() + "/";
        // For a path ending in /cat.jpg?w=100 the name becomes <timestamp>-cat.jpg?w=100 before
        // the next step; a path with no slash keeps the whole string, since lastIndexOf gives -1
        // and +1 gives 0.
        String name = sdf.format(new Date()) + "-"+ path.substring(path.lastIndexOf("/") + 1);
        // Everything from the first question mark on is dropped, so <timestamp>-cat.jpg?w=100
        // becomes <timestamp>-cat.jpg.
        if (name.contains("?")) {
            name = name.substring(0, name.indexOf("?"));
        }
        // filePath is final so the callback can use it; it is rebuilt from dir and name rather
        // than read from the downloaded File.
        final String filePath = dir + name;

        // The download runs asynchronously, so the result reaches the caller only through callBack
        // and never as a return value.
        HttpUtils.downLoad(path).setDirName(dir).setFileName(name).execute(new RequestCallBack<File>() {
            @Override
            public void onSuccess(File file) {
                try {
                    // When buildMinVersionK returns true, a scan request for just the new file is
                    // sent; otherwise a media-mounted broadcast for the whole external storage
                    // root is sent.
                    if (BuildUtilsKt.buildMinVersionK()) {
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        scanIntent.setData(Uri.fromFile(new File(filePath)));
                        UtilsConfig.app.sendBroadcast(scanIntent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                        UtilsConfig.app.sendBroadcast(intent);
                    }
                    // callBack may be null; the file is still downloaded and saved, and only the
                    // notification is skipped.
                    if (callBack != null) {
                        callBack.onSuccess(filePath);
                    }
                } catch (Exception e) {
                    // If broadcasting throws, the exception is only printed and the caller's
                    // callback is not called at all.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Download errors are passed on with the code and message exactly as HttpUtils
                // reported them.
                if (callBack != null) {
                    callBack.onFail(errCode, errMsg);
                }
            }
        });
    }

    /**
     * Follows the same steps as downPic, with the same folder, file naming, media broadcast and
     * callback rules.
     */
    @Override
    public void downVideo(String path, RequestCallBack<String> callBack) {
        //设置时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        String dir = Environment.getExternalStorageDirectory().getPath() + "/Download/" + UtilsConfig.app.getPackageName() + "/";
        String name = sdf.format(new Date()) + "-"+ path.substring(path.lastIndexOf("/") + 1);
        if (name.contains("?")) {
            name = name.substring(0, name.indexOf("?"));
        }
        final String filePath = dir + name;

        HttpUtils.downLoad(path).setDirName(dir).setFileName(name).execute(new RequestCallBack<File>() {
            @Override
            public void onSuccess(File file) {
                try {
                    if (BuildUtilsKt.buildMinVersionK()) {
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        scanIntent.setData(Uri.fromFile(new File(filePath)));
                        UtilsConfig.app.sendBroadcast(scanIntent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                        UtilsConfig.app.sendBroadcast(intent);
                    }
                    if (callBack != null) {
                        callBack.onSuccess(filePath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (callBack != null) {
                    callBack.onFail(errCode, errMsg);
                }
            }
        });
    }
}
