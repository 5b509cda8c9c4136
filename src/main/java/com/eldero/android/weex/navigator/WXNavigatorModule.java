/*
 * Weex navigator module that exposes close, open, push, pop and popAll to scripts and reports each
 * result through WeexCallback. push routes script urls to the Weex page activity through ARouter
 * and any other url to /chat/InternalMatterActivity. pop and popAll delegate to RouterTracker's
 * activity stack. close finishes the hosting activity when the instance context is an Activity.
 * open hands parsed options to openActivity, and openMiniProgram starts a release-type mini
 * program through the WeChat open SDK.
 */
package com.eldero.android.weex.navigator;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.app.jim.utils.StringUtils;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.WeexModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/weex/WXNavigatorModule")
public class WXNavigatorModule extends WeexModule {

    /**
     * Keys of the JSON options object that scripts pass to the navigator methods.
     */
    private static final String URL = "url";
    private static final String TITLE = "title";
    private static final String BARSTYLE = "statusBarStyle";
    private static final String HIDEBAR = "hideBar";
    private static final String ICONURL = "iconUrl";
    private static final String ANALYTICSINFO = "analyticsInfo";

    @JSMethod
    public void close(String options, JSCallback jsCallback) {
        // Only an Activity context can be finished; any other context reports failure to the
        // script.
        if (mWXSDKInstance.getContext() instanceof Activity) {
            Activity activity = (Activity) mWXSDKInstance.getContext();
            activity.finish();
            WeexCallback.success(jsCallback, "");
        } else {
            WeexCallback.error(jsCallback, "Close page failed.");
        }
    }

    @JSMethod
    public void open(String options, JSCallback jsCallback) {
        JSONObject optionsObj = JSON.parseObject(options);
        // fastjson returns null for null or empty text, which is reported as an error instead of
        // opening a page.
        if (optionsObj == null) {
            WeexCallback.error(jsCallback, "Open page failed.");
            return;
        }
        openActivity(mWXSDKInstance.getContext(), optionsObj);
        WeexCallback.success(jsCallback, "");
    }

    public void openActivity(Context context, JSONObject options) {
    }

    public void openMiniProgram(String appId, String userName, String path) {
        // The WeChat API object is created for appId on the instance context, and path is set only
        // when it is non-empty.
        IWXAPI api = WXAPIFactory.createWXAPI(mWXSDKInstance.getContext(), appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        if (!StringUtils.isEmpty(path)) req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @JSMethod
    public void pop(String options, JSCallback jsCallback) {
        JSONObject optionsObj = JSON.parseObject(options);
        String url = null;
        if (optionsObj != null) {
            // A missing or empty url pops just the top page; otherwise pages are popped until one
            // whose name contains url is on top. Null options also pop a single page.
            if (TextUtils.isEmpty(optionsObj.getString(URL))) {
                RouterTracker.getInstance().pop();
            } else {
                url = optionsObj.getString(URL);
                RouterTracker.getInstance().pop(url);
            }
        } else {
            RouterTracker.getInstance().pop();
        }
        WeexCallback.success(jsCallback, "");
    }

    @JSMethod
    public void popAll(String options, JSCallback jsCallback) {
        RouterTracker.getInstance().popAll();
        WeexCallback.success(jsCallback, "");
    }

    @JSMethod
    public void push(String options, JSCallback jsCallback) {
        JSONObject optionsObj = JSON.parseObject(options);
        if (optionsObj == null) {
            WeexCallback.error(jsCallback, "Push page failed.");
            return;
        }
        String url = optionsObj.getString(URL);
        String title = optionsObj.getString(TITLE);
        String barStyle = optionsObj.getString(BARSTYLE);
        // A missing hideBar key is read as false; url is required.
        boolean hideBar = optionsObj.getBooleanValue(HIDEBAR);
        if (url.endsWith(".js") || url.contains(".js?") || url.contains(".wx")) {
            ARouter.getInstance().build("/weex/WXPageActivity")
                    .withString("url", url)
                    .withString("title", title)
                    .withBoolean("hidebar", hideBar)
                    .withBoolean("isdark", "Dark".equals(barStyle))
                    .navigation();
        } else {
            ARouter.getInstance().build("/chat/InternalMatterActivity")
                    .withString("url", url)
                    .withString("title", title)
                    .navigation();
        }
        // Success is reported as soon as the navigation request is made.
        WeexCallback.success(jsCallback, "");
    }
}
