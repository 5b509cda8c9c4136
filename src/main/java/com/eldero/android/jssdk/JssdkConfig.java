/*
 * Holds the JS-SDK's global switches and decides at startup whether the SDK may be used. When
 * APP_CHECK is off, initJssdk grants use at once. Otherwise it reads a key and secret from the
 * manifest meta-data and posts them to a server, whose asynchronous reply sets the shared static
 * isValid. The plugin flags and the upload folder path are public static fields with no logic in
 * this class.
 */
package com.eldero.android.jssdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.app.jim.utils.EncryptUtils;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.service.JssdkService;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/jssdk/JssdkConfig")
public class JssdkConfig implements JssdkService {
    /**
     * 是否校验应用合法性
     */
    public static boolean APP_CHECK = false;

    /**
     * 应用校验ID
     */
    public static final String APP_VALID_ID = "qdhfxyz";
    /**
     * One switch per plugin group, all enabled by default; nothing in this class reads them.
     */
    public static boolean GOT_REQUEST_PLUGIN = true;
    public static boolean GOT_USER_PLUGIN = true;
    public static boolean GOT_MEDIA_PLUGIN = true;
    public static boolean GOT_WINDOW_PLUGIN = true;
    public static boolean GOT_DEVICE_PLUGIN = true;
    public static boolean GOT_SHARE_PLUGIN = true;
    public static boolean GOT_NOTIFICATION_PLUGIN = true;
    public static boolean GOT_SOUND_PLUGIN = true;
    /**
     * 上传文件夹ID
     */
    public static final String UPLOADFOLDER_ID = "mtwjsc";
    /**
     * Evaluated once at class load as the public DCIM directory plus Pictures/jssdk/, with a
     * trailing slash.
     */
    public static String JSSDK_UPLOADFOLDER = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "Pictures" + File.separator + "jssdk/";
    /**
     * 定向用户数据收集ID
     */
    public static final String USER_DATA_ID = "yyyhsjtj";

    public static String UUID = "863654024080715";

    /**
     * Whether this app may use the JS-SDK (the validity check's outcome). The served Cordova has no
     * such flag of its own, so it is kept here; it stays false until initJssdk sets it.
     */
    public static boolean isValid = false;

    @Override
    public void init(Context context) {}

    /**
     * Asks the server whether this app is valid. The result arrives asynchronously, so until the
     * callback runs, isValid keeps its previous value.
     */
    private void checkAppValidNew(String appKey, String appSecret, String packageName) { // 通过服务器判断应用是否合法
        long currentTimeMillis = System.currentTimeMillis();
        // The token is the MD5 hex string of the current milliseconds, a salt and UUID
        // concatenated. The same milliseconds value is also sent as uniquecode.
        final String tokenuuid = EncryptUtils.encryptMD5ToString(currentTimeMillis + "YOUR_TOKEN_SALT" + UUID);

        HttpUtils.jpaasPost("jmportalnzjk", APP_VALID_ID)
                .upForms("key", appKey)
                .upForms("secret", appSecret)
                .upForms("apkPageName",packageName)
                .upForms("type", "3")
                .upForms("udid", UUID)
                .upForms("uniquecode",currentTimeMillis)
                .upForms("tokenuuid", tokenuuid)
                .execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Starts from false, so unparseable JSON or a missing isvalid key both leave the
                // app invalid. Only the exact string true grants use.
                String isvalid="false";
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    isvalid= jsonObject.optString("isvalid", "false");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                isValid ="true".equals(isvalid);
            }

            @Override
            public void onFail(int errorCode, String message) {
                isValid = false;
            }
        });
    }

    @Override
    public void initJssdk(Application application) {
        // With the check off, use is granted at once and no request is sent.
        if (!APP_CHECK) {
            isValid = true;
        } else {
            try {
                PackageManager pm = application.getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                // Both values come from the app's own manifest meta-data. If the package lookup
                // fails, the exception is only printed and no request is made, so isValid keeps
                // its prior value.
                final String appKey = appInfo.metaData.getString("HANWEBJSSDK_APPKEY");
                final String appSecret = appInfo.metaData.getString("HANWEBJSSDK_APPSECRET");
                this.checkAppValidNew(appKey, appSecret, application.getPackageName());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
