/*
 * Turns the view's save requests into PhotoService downloads and reports each result to the view
 * as a toast. photoService is filled through ARouter injection from the /photobrowse/PhotoModel
 * route. Results arrive asynchronously, so every callback checks getView() again before showing
 * the saved path or the failure message.
 */
package com.eldero.android.photobrowse;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.service.PhotoService;

import com.trello.rxlifecycle3.android.ActivityEvent;

public class PhotoPresenter extends BasePresenter<PhotoConstract.View, ActivityEvent> implements PhotoConstract.Presenter{
    @Autowired(name = "/photobrowse/PhotoModel")
    public PhotoService photoService;

    @Override
    public void downPic(String path) {
        // Without an injected service the request does nothing, and the user sees no toast for
        // success or failure.
        if (photoService == null) {
            return;
        }
        photoService.downPic(path, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if(getView() != null){
                    // result is the full saved file path built by the service.
                    getView().toastMessage("保存路径为："+result);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if(getView() != null){
                    getView().toastMessage("保存失败");
                }
            }
        });
    }

    @Override
    public void downVideo(String path) {
        if (photoService == null) {
            return;
        }
        // Follows the same flow as downPic but goes through the service's video download.
        photoService.downVideo(path, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if(getView() != null){
                    getView().toastMessage("保存路径为："+result);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if(getView() != null){
                    getView().toastMessage("保存失败");
                }
            }
        });
    }
}
