/*
 * Maps layout tag strings to layout ids; DataBinderMapperImpl.getLayoutId reads it and treats
 * absent keys as 0.
 */
package com.eldero.android.sdk.analytics;

import java.util.HashMap;

public abstract class LayoutIdRegistry {
    public static final HashMap<String, Integer> ids = new HashMap<>(0);
}
