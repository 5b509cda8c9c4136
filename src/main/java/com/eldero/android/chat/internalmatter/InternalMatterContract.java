/*
 * Pairs the view and presenter interfaces of an MVP-style contract: View adds to IView callbacks
 * that take a path and a CurrentUser, and Presenter declares the file download, preview and token
 * update requests.
 */
package com.eldero.android.chat.internalmatter;

import androidx.fragment.app.FragmentActivity;

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser;
import com.eldero.android.base.IView;

public class InternalMatterContract {
    public static interface View extends IView{
        void toDown(String path);

        void setUserInfoBean(CurrentUser userInfoBean);
    };

    public static interface Presenter {
        void downFile(String path, String name);

        void previewFileOperation(String baseUrl, String realName, String suffix);

        void fileDownNew(String baseUrl, String uuid, String path, String name, String token, String finaName);

        void updateToken(FragmentActivity callBack);
    };
}
