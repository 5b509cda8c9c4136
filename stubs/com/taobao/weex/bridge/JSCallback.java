/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no public registry serves any more: the
 * callback a page passes to a module method. invoke answers once; invokeAndKeepAlive may answer
 * again. Written from the app's callers only.
 */
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
