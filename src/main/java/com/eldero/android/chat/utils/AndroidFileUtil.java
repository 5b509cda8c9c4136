/*
 * Finds a MIME type for a file path from the text after its last dot, using Android's MimeTypeMap.
 * It falls back to the wildcard type when there is no usable extension.
 */
package com.eldero.android.chat.utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * File helpers for opening a downloaded file with another app.
 */
public final class AndroidFileUtil {

    private AndroidFileUtil() {
    }

    /**
     * The MIME type of a file from its extension ("application/pdf" for "a.pdf"), or the wildcard
     * type when the extension is unknown.
     */
    public static String getMIMEtype(String filePath) {
        String type = null;
        if (filePath != null) {
            int dot = filePath.lastIndexOf('.');
            if (dot >= 0 && dot < filePath.length() - 1) {
                // Lowercased so that "A.PDF" looks up "pdf".
                String extension = filePath.substring(dot + 1).toLowerCase(Locale.ROOT);
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
        }
        return type == null ? "*/*" : type;
    }
}
