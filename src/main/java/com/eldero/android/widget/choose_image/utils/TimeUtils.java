/*
 * Formats millisecond timestamps as date strings in a given pattern, and dates photos by their
 * file's last-modified day as yyyy-MM-dd.
 */
package com.eldero.android.widget.choose_image.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 格式化时间
 */
public class TimeUtils {

    public static String formatPhotoDate(long time) {
        return timeFormat(time, "yyyy-MM-dd");
    }

    public static String timeFormat(long timeStamp,String pattern){
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        return dateFormat.format(new Date(timeStamp));
    }

    public static String formatPhotoDate(String path) {
        File file = new File(path);
        if (file.exists()) {
            return formatPhotoDate(file.lastModified());
        }
        // A path with no existing file gets this fixed epoch date.
        return "1970-01-01";
    }

}
