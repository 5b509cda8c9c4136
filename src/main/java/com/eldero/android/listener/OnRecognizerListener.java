/*
 * Receives either a failure code with its reason, or result text flagged as final.
 */
package com.eldero.android.listener;

public interface OnRecognizerListener {
    void onError(int failedCode,String failedReason);
    void onResult(String resultText,boolean isLast);
}
