/*
 * Pairs the forward-detail screen with its presenter: the presenter takes the detail request and
 * the preview-path lookup, and the view receives the chat list and file preview requests.
 */
package com.eldero.android.chat.forwarddetail;

import com.eldero.android.app.jim.base.data.model.deprecated.conversion.Chat;
import com.eldero.android.base.IView;

import java.util.List;

public class ForwardDetailContract {

    public interface Presenter {
        void requestDetail(String ids,int chatType);
        void getPreviewPath(String msgId, int chatType, String fileName, boolean isEdit, boolean isChange);
    }

    public interface View extends IView {
        void showDetail(List<Chat> data);
        void previewFile(String url, String fileName, String msgId, boolean edit, boolean isHave);
    }
}
