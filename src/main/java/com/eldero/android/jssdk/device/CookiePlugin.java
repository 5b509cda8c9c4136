/*
 * Gives a web page read, write and delete access to the WebView cookie store through
 * CookieManager. Each helper first creates the CookieSyncManager instance, then acts on the
 * cookies and answers through the mCallbackContext inherited from BaseCordovaPlugin. execute
 * dispatches by action name and returns true for every action.
 */
package com.eldero.android.jssdk.device;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.eldero.android.jssdk.BaseCordovaPlugin;

import org.json.JSONArray;
import org.json.JSONException;

public class CookiePlugin extends BaseCordovaPlugin {

    private void setcookie(String url, String value) {
        CookieSyncManager.createInstance(cordova.getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, value);
        // The cookie is written even when value is empty; the reply is then "false", otherwise
        // "true".
        if (TextUtils.isEmpty(value)) {
            mCallbackContext.success("false");
        } else {
            mCallbackContext.success("true");
        }
    }

    private String getcookie(String url) {
        CookieSyncManager.createInstance(cordova.getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = cookieManager.getCookie(url);
        mCallbackContext.success(cookie);
        return cookie;
    }

    private String removecookie(String url) {
        CookieSyncManager.createInstance(cordova.getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(url);
        if (!TextUtils.isEmpty(cookies)) {
            // For "a=1; b=2", the names a and b are rewritten with empty values and an expiry at
            // the epoch, which makes the WebView drop them; entries without a name are skipped.
            for (String cookie : cookies.split(";")) {
                String name = cookie.split("=", 2)[0].trim();
                if (!TextUtils.isEmpty(name)) {
                    cookieManager.setCookie(url, name + "=; Expires=Thu, 01 Jan 1970 00:00:00 GMT");
                }
            }
        }
        // Always reports "true", even when url had no cookies.
        mCallbackContext.success("true");
        return cookieManager.getCookie(url);
    }

    private void removeallcookie() {
        CookieSyncManager.createInstance(cordova.getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        mCallbackContext.success("true");
    }

    @Override
    public boolean execute(String action, JSONArray args) throws JSONException {
        if ("setCookie".equals(action)) {
            setcookie(args.getString(0), args.getString(1));
        } else if ("getCookie".equals(action)) {
            getcookie(args.getString(0));
        } else if ("removeCookie".equals(action)) {
            removecookie(args.getString(0));
        } else if ("removeallCookie".equals(action)) {
            removeallcookie();
        }
        // An unknown action also returns true but sends no reply.
        return true;
    }

}
