/*
 * Stand-in for OPPO's HeyTap push SDK, which no public registry serves: the answers to register
 * and unregister. Written from the app's callers only.
 */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);

    void onUnRegister(int responseCode);

    void onError(int errorCode, String message);
}
