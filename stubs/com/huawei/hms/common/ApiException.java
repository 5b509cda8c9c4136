/*
 * Stand-in for Huawei's HMS push SDK, which is served only from Huawei's own repository: the
 * failure an HMS call throws. Written from the app's callers only.
 */
package com.huawei.hms.common;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
