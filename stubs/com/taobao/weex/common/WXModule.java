/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no public registry serves any more: the base
 * class of the modules pages call. The stand-in WXSDKInstance makes one module object per
 * instance and module name, sets mWXSDKInstance, and forwards the host's lifecycle and results to
 * it. Written from the app's callers only.
 */
package com.taobao.weex.common;

import android.content.Intent;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {

    public WXSDKInstance mWXSDKInstance;

    /** The module name it was registered under. */
    private String mModuleName;

    public String getModuleName() {
        return mModuleName;
    }

    public void setModuleName(String moduleName) {
        mModuleName = moduleName;
    }

    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityPause() {
    }

    public void onActivityResume() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
    }

    public boolean onActivityBack() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
