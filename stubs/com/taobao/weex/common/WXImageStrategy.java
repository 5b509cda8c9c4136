/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no public registry serves any more: options
 * of an image load (the app's adapter reads placeholder and sharpen only).
 */
package com.taobao.weex.common;

public class WXImageStrategy {
    public String placeHolder;
    public boolean isSharpen;
    public boolean blurRadius;
}
