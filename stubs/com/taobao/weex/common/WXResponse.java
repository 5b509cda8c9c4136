/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no public registry serves any more: the
 * answer an IWXHttpAdapter gives for a WXRequest.
 */
package com.taobao.weex.common;

import java.util.List;
import java.util.Map;

public class WXResponse {
    /** The HTTP status, as text ("200"), or an error code. */
    public String statusCode;
    public byte[] originalData;
    public String data;
    public String errorCode;
    public String errorMsg;
    public Map<String, List<String>> headers;
}
