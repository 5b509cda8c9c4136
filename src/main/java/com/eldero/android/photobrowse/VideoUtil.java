/*
 * Extracts a thumbnail bitmap from a video path or URL by taking the sync frame closest to time 0.
 * Read errors return null instead of throwing, and the retriever is released whether or not the
 * read worked.
 */
package com.eldero.android.photobrowse;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.util.Hashtable;

public class VideoUtil {
    public static Bitmap createVideoThumbnail(final String url) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据文件路径获取缩略图
            retriever.setDataSource(url, new Hashtable());
            //获得第一帧图片
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException e) {
            // An unusable path or data source leaves bitmap null, and null is returned.
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // release runs after failed reads too; it declares IOException, which must be
                // caught here.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
