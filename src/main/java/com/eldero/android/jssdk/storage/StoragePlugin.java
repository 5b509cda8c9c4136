/*
 * Offers JavaScript a key-value store in the preferences file named by FILE_NAME, plus
 * AES-with-Base64 transforms of every value in a JSON object using the fixed key and IV fields.
 * execute picks each action by name and every handler answers through the callback. setItem,
 * getItem and removeItem share the same file, and encrypt and decrypt undo each other because they
 * use the same key and IV.
 */
package com.eldero.android.jssdk.storage;

import com.eldero.android.app.jim.utils.EncryptUtils;
import com.eldero.android.app.jim.utils.SPUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.platform.logdog.LogDog;
import com.eldero.android.platform.tiptools.toast.ToastKt;

import java.util.Iterator;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 偏好设置插件（全路径）
 */
public class StoragePlugin extends CordovaPlugin {

    private final String FILE_NAME = "jssdk_sp";
    private final String AES_KEY = "datautil!@#$%^&*";
    private final String AES_IV = "sampledatautil@2";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Every action name is logged, even when the gate below turns the call away.
        LogDog.v(action,"jssdk");
        //没有开启设备能力组件则提示
        if (!JssdkConfig.GOT_DEVICE_PLUGIN) {
            ToastKt.toast("设备能力组件未被开启");
            return true;
        }

        if ("setItem".endsWith(action)) {
            String key = args.getString(0);
            String value = args.getString(1);
            setItem(key, value, callbackContext);
        } else if ("getItem".endsWith(action)) {
            String key = args.getString(0);
            getItem(key, callbackContext);
        } else if ("removeItem".endsWith(action)) {
            String key = args.getString(0);
            removeItem(key, callbackContext);
        } else if ("encrypt".endsWith(action)) {
            JSONObject params = args.optJSONObject(0);
            encrypt(params,callbackContext);
        } else if ("decrypt".endsWith(action)) {
            JSONObject params = args.optJSONObject(0);
            decrypt(params,callbackContext);
        }
        // Returns true for every action, including names that match no branch, so Cordova never
        // reports an invalid action and an unmatched call simply gets no reply.
        return true;
    }

    /**
     * 保存
     *
     * @param key:键 value:值
     * @param callbackContext
     */
    private void setItem(String key, String value, CallbackContext callbackContext) {
        SPUtils.init(FILE_NAME).putString(key, value);
        callbackContext.success("保存成功");
    }

    /**
     * 获取
     *
     * @param key:键
     * @param callbackContext
     */
    private void getItem(String key, CallbackContext callbackContext) {
        // A key that was never set, or was removed, comes back as an empty string, so JavaScript
        // cannot tell it from a stored empty value.
        String value = SPUtils.init(FILE_NAME).getString(key, "");
        callbackContext.success(value);
    }

    /**
     * 删除
     *
     * @param key:键
     * @param callbackContext
     */
    private void removeItem(String key, CallbackContext callbackContext) {
        SPUtils.init(FILE_NAME).remove(key);
        callbackContext.success("删除成功");
    }

    /**
     * 加密
     *
     * @param data
     * @param callbackContext
     */
    private void encrypt(JSONObject data, final CallbackContext callbackContext) {
        try {
            JSONObject mJSONObject = new JSONObject();
            // Keys are kept and each value is read as a string and then encrypted, so {"a":"x"}
            // returns {"a": Base64 ciphertext}. Any failure stops the loop and no reply is sent.
            for (Iterator iter = data.keys(); iter.hasNext(); ) {
                String key = iter.next().toString();
                String value = EncryptUtils.encryptAES2Base64(data.getString(key), AES_KEY, AES_IV);
                mJSONObject.put(key, value);
            }
            callbackContext.success(mJSONObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 解密
     *
     * @param data
     * @param callbackContext
     */
    private void decrypt(JSONObject data, final CallbackContext callbackContext) {
        try {
            JSONObject mJSONObject = new JSONObject();
            // Mirrors encrypt: every value is expected to be Base64 text made with the same key
            // and IV, and if decryption throws, the call ends without a reply.
            for (Iterator iter = data.keys(); iter.hasNext(); ) {
                String key = iter.next().toString();
                String value = EncryptUtils.decryptBase64AES(data.getString(key), AES_KEY, AES_IV);
                mJSONObject.put(key, value);
            }
            callbackContext.success(mJSONObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
