/*
 * Creates the empty JPEG file that a camera capture can be written to, in app-specific storage.
 */
package com.eldero.android.widget.choose_image.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files of the image picker: the empty file a camera shot is written to.
 */
public final class FileUtils {

    private static final String JPEG_FILE_PREFIX = "IMG_";
    private static final String JPEG_FILE_SUFFIX = ".jpg";

    private FileUtils() {
    }

    /**
     * Makes a new empty JPEG file named after the current time in the app's pictures folder (the
     * cache folder when there is none).
     */
    public static File createTmpFile(Context context) throws IOException {
        // Returns null when shared storage is unavailable, hence the fallback to the cache folder.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Millisecond precision, with Locale.ROOT so the digits are ASCII in every locale.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ROOT).format(new Date());
        // createTempFile makes the empty file and adds random digits before the suffix, so two
        // calls in the same millisecond still get different names, such as
        // IMG_<stamp><digits>.jpg.
        return File.createTempFile(JPEG_FILE_PREFIX + timeStamp, JPEG_FILE_SUFFIX, dir);
    }
}
