/*
 * ARouter provider contract for saving a picture or a video from a URL, with a String result
 * reported through RequestCallBack.
 */
package com.eldero.android.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.callback.RequestCallBack;

public interface PhotoService extends IProvider {
    void downPic(String url, RequestCallBack<String> callBack); //保存图片

    void downVideo(String url, RequestCallBack<String> callBack);   //保存视频
}
