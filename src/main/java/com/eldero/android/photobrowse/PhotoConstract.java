/*
 * Pairs a view contract that receives a list of picture paths to show with a presenter contract
 * that saves a picture or a video given its path.
 */
package com.eldero.android.photobrowse;

import com.eldero.android.base.IView;

import java.util.ArrayList;

public class PhotoConstract {
    public interface View extends IView {
        void showPhoto(ArrayList<String> pictureList);
    }
    public interface Presenter {
        /**
         * 保存图片
         */
        void downPic(String path);

        /**
         * 保存视频
         */
        void downVideo(String path);
    }
}
