/*
 * Groups the view and presenter interfaces of a contact detail screen; the presenter's query,
 * report and delete calls are answered through the view's showContact, gotoReport and
 * deleteConversationListHint.
 */
package com.eldero.android.chat.contact.detail;

import com.eldero.android.base.IView;
import com.eldero.android.chat.mainpage.bean.UserPage;

public class ContactDetialContract {

    public interface View extends IView {
        void showContact(UserPage userPage);
        void gotoReport(String url);

        void deleteConversationListHint(boolean success);
    }

    public interface Presenter {
        void queryContact(String memberId);
        void getReportUrl();
        void deleteConversationList(String memberID, boolean deleteChat);
        void updateTopMsg(String israle, boolean mMsgTopisChecked);

        void setPrivateChatDisturb(String mID, String size);
    }
}
