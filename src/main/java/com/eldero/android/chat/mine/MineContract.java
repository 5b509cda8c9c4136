/*
 * Pairs the view callbacks and presenter actions of the Mine screen. Presenter methods start work
 * such as avatar upload, cache clearing and logout, and results return through View methods.
 */
package com.eldero.android.chat.mine;

import androidx.fragment.app.FragmentActivity;

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser;
import com.eldero.android.base.IView;
import com.eldero.android.chat.mainpage.bean.UserPage;

import java.io.File;

public class MineContract {
    public interface View extends IView{
        void choosePhoto();
        void showCacheSize(String size);
        void showUserAvatar(String larIcon);
        void showQRCallingCard(CurrentUser senderInfo, String qrCode);
        /**
         * Receives the deprecated UserPage bean.
         */
        void showUserCenter(UserPage otherInfo);
    }
    public interface Presenter{
        void onUploadUserAvatar();
        void uploadUserAvatar(File file);
        void computeCacheSize();
        void clearCache();
        void getQRCallingCard();
        void getMainPage(int appId);
        void logout(FragmentActivity activity);
    }
}
