/*
 * Stand-in for the Xiaomi push SDK (MiPush), which no public registry serves: result codes of the
 * commands. Written from the app's callers only.
 */
package com.xiaomi.mipush.sdk;

public final class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int ERROR_SERVICE_UNAVAILABLE = 10000;

    private ErrorCode() {
    }
}
