/*
 * Declares what a camera screen must do: focus at a point, start preview callbacks, show a picture
 * or video, stop or reset, and set tip text.
 */
package com.eldero.android.app.jim.camera.view;

import android.graphics.Bitmap;

public interface CameraView {

    boolean handlerFoucs(float x, float y);

    void startPreviewCallback();

    void confirmState(int type);

    void showPicture(Bitmap bitmap, boolean isVertical);

    void playVideo(Bitmap firstImg, String url);

    void stopVideo();

    void resetState(int type);

    void setTip(String tip);

}
