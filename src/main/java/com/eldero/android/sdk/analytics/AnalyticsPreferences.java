package com.eldero.android.sdk.analytics;

import com.eldero.android.platform.serializer.serialize.delegate.SerialLazyDelegate;
import com.tencent.mmkv.MMKV;

/**
 * 基于 MMKV 持久化的页面访问深度与用户 ID
 */
public final class AnalyticsPreferences {
    /**
     * Property descriptors in the same order as the delegates: index 0 is pageAccessDepth and
     * index 1 is userID. The getters and setters depend on this order.
     */
    public static final cg.l_2[] PROPERTIES = {android.gov.nist.javax.sdp.fields.c_2.d(AnalyticsPreferences.class, "pageAccessDepth",
            "getPageAccessDepth()I", 0),
            android.gov.nist.javax.sdp.fields.c_2.d(AnalyticsPreferences.class, "userID", "getUserID()Ljava/lang/String;", 0)};
    public static final AnalyticsPreferences INSTANCE = new AnalyticsPreferences();
    public static final SerialLazyDelegate pageAccessDepthDelegate;
    public static final SerialLazyDelegate userIdDelegate;

    static {
        // Both delegates are backed by the same lazily created MMKV instance. Getting it here
        // opens storage when the class loads.
        hf.o_2 mmkvDelegate = ub.b1_2.y(MmkvInitializer.INSTANCE);
        MMKV mmkv = (MMKV) mmkvDelegate.getValue();
        // Page access depth defaults to 0 when nothing has been stored.
        pageAccessDepthDelegate = new SerialLazyDelegate<>(0, Integer.class, new PageAccessDepthLambda(), mmkv);
        MMKV userMmkv = (MMKV) mmkvDelegate.getValue();
        // The user ID defaults to "未知" when nothing has been stored.
        userIdDelegate = new SerialLazyDelegate<>("未知", String.class, new NullResultLambda(), userMmkv);
    }

    public final int getPageAccessDepth() {
        // Reads through the delegate, which stores the value in MMKV so it persists across
        // restarts.
        return ((Number) pageAccessDepthDelegate.getValue(this, PROPERTIES[0])).intValue();
    }

    public final void setPageAccessDepth(int pageAccessDepth) {
        pageAccessDepthDelegate.setValue(this, PROPERTIES[0], pageAccessDepth);
    }
}
