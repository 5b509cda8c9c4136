/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no public registry serves any more: how an
 * instance renders its bundle (the stand-in renders every strategy the same way).
 */
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC,
    APPEND_ONCE,
    DATA_RENDER
}
