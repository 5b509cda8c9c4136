/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no public registry serves any more: a request
 * the engine hands to the app's IWXHttpAdapter (for example a page's bundle).
 */
package com.taobao.weex.common;

import java.util.HashMap;
import java.util.Map;

public class WXRequest {
    public String url;
    public String method = "GET";
    public String body;
    public Map<String, String> paramMap = new HashMap<>();
    public int timeoutMs = 15000;
    public String instanceId;
}
