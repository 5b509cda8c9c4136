/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no public registry serves any more: the
 * quality a page asks an image in.
 */
package com.taobao.weex.dom;

public enum WXImageQuality {
    ORIGINAL, LOW, NORMAL, HIGH, AUTO
}
