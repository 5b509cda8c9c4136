/*
 * MVP contract for scan-code login: View shows the confirm or timeout state and reports success or
 * cancel, and Presenter sends one request whose status picks the action.
 */
package com.eldero.android.chat.login.authpc;

import com.eldero.android.base.IView;

public class AuthLoginContract {
    public static interface View extends IView {
        void showAuthLogin();
        void showTimeout(String msg);
        void authLoginSuccess(String message);
        void cancelLoginSuccess();
    }

    public static interface Presenter {
        /**
         * @param status 为1：校验、2：认证、3：取消
         */
        void requestAuthLogin(String uuid, String status);
    }
}
