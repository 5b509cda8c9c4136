/*
 * Persists the page access depth (an int, default 0) and the user ID (a String, default "未知") in
 * one MMKV store from AnalyticsStoreProvider. Each getter and setter passes its entry of
 * PROPERTIES to a SerialLazyDelegate, which does the read or write. The accessors only add the
 * cast to int or String.
 */
package com.eldero.android.sdk.analytics;

import com.eldero.android.platform.serializer.serialize.delegate.SerialLazyDelegate;
import com.tencent.mmkv.MMKV;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * 基于 MMKV 持久化的页面访问深度与用户 ID
 */
public final class AnalyticsPreferences {
    /**
     * Index 0 is pageAccessDepth and index 1 is userID. The accessors rely on this order, so
     * swapping the entries would hand each delegate the other property's reference.
     */
    public static final KProperty[] PROPERTIES = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(AnalyticsPreferences.class, "pageAccessDepth",
            "getPageAccessDepth()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AnalyticsPreferences.class, "userID", "getUserID()Ljava/lang/String;", 0))};
    public static final AnalyticsPreferences INSTANCE = new AnalyticsPreferences();
    public static final SerialLazyDelegate pageAccessDepthDelegate;
    public static final SerialLazyDelegate userIdDelegate;

    static {
        // getValue is called at once, so the store is created during class initialization. Both
        // calls return the same cached Lazy value, so both delegates share one MMKV instance.
        Lazy<MMKV> mmkvDelegate = LazyKt.lazy(AnalyticsStoreProvider.INSTANCE);
        MMKV mmkv = mmkvDelegate.getValue();
        pageAccessDepthDelegate = new SerialLazyDelegate<>(0, Integer.class, new NullResultLambda(), mmkv);
        MMKV userMmkv = mmkvDelegate.getValue();
        userIdDelegate = new SerialLazyDelegate<>("未知", String.class, new NullResultLambda(), userMmkv);
    }

    public final int getPageAccessDepth() {
        return ((Number) pageAccessDepthDelegate.getValue(this, PROPERTIES[0])).intValue();
    }

    public final void setPageAccessDepth(int pageAccessDepth) {
        pageAccessDepthDelegate.setValue(this, PROPERTIES[0], pageAccessDepth);
    }

    public final String getUserID() {
        return (String) userIdDelegate.getValue(this, PROPERTIES[1]);
    }

    public final void setUserID(String userID) {
        userIdDelegate.setValue(this, PROPERTIES[1], userID);
    }
}
