package com.eldero.android.platform.wifi.utils;

import android.os.Build;
import android.os.ext.SdkExtensions;

/**
 * 读取 Android 12 (S) 的 SDK 扩展版本
 *
 */
public final class SdkExtensionVersion {

    /**
     * Calls SdkExtensions, which exists only from API 30, so callers must check
     * Build.VERSION.SDK_INT before reaching this method or it fails on older devices.
     */
    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
    }

}
