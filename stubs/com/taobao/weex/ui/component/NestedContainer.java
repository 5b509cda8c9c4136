/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no public registry serves any more: a
 * container that hosts a nested instance (an embedded page).
 */
package com.taobao.weex.ui.component;

import android.view.ViewGroup;

public interface NestedContainer {
    ViewGroup getViewContainer();

    void renderNewURL(String url);

    void reload();
}
