/*
 * Four no-argument callbacks through which a fingerprint check reports its outcome.
 */
package com.eldero.android.callback;

public interface FingerprintCallback {
    void onHwUnavailable();
    void onCancel();
    void onFailed();
    void onSucceeded();
}
