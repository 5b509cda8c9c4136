/*
 * Shows the messages of a forwarded chat record in a list and opens their files. start packs the
 * title, message ids, chat type and redirect id into the intent, and initData reads them back and
 * asks the presenter for the detail; the list reaches the adapter through showDetail. File clicks
 * from the adapter choose a screen by the suffix of the link's fileName query parameter, and
 * office files are handed to presenter.getPreviewPath. The chat type and redirect id read here are
 * forwarded to each file screen that opens.
 */
package com.eldero.android.chat.forwarddetail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldero.android.app.jim.base.data.model.deprecated.conversion.Chat;
import com.eldero.android.app.jim.base.data.model.file.FileSettingChatType;
import com.eldero.android.app.jim.base.data.model.im.ChatType;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.databinding.ActivityForwardDetailBinding;
import com.eldero.android.chat.ui.file.folder.FolderSettingActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

public class ForwardDetailActivity extends BaseActivity<ForwardDetailPressent, ActivityForwardDetailBinding>
        implements ForwardDetailContract.View {

    private ForwardDetailAdapter adapter;
    /**
     * Set to the clicked file's URL before each navigation and sent on as filePath to the file
     * screens.
     */
    private String filePath = ""; //文件下载路径
    // 消息类型，1表示群聊
    private int chatType;
    /**
     * Read from the intent in initData and forwarded unchanged to the file screens.
     */
    private String redirectId;

    /**
     * The extra keys written here must match the ones read in initData; the message ids travel as
     * one string under msgIds.
     */
    public static void start(Context context, String title, String data,  int chatType, String redirectId) {
        Intent intent = new Intent(context, ForwardDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("msgIds", data);
        intent.putExtra("chatType", chatType);
        intent.putExtra("redirectId", redirectId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without an intent nothing is requested, so the list stays empty and chatType and
        // redirectId keep their defaults, 0 and null.
        if (intent != null) {
            String title = intent.getStringExtra("title");
            binding.tvTopTitle.setText(title);
            String msgIds = intent.getStringExtra("msgIds");
            redirectId = intent.getStringExtra("redirectId");
            // A missing chatType extra reads as 0.
            chatType = intent.getIntExtra("chatType", 0);
            presenter.requestDetail(msgIds,chatType);
        }
    }

    @Override
    public void initView() {
        binding.topToolbar.setOnLeftClickListener(v -> finish());
        binding.rvForwardList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ForwardDetailAdapter();
        binding.rvForwardList.setAdapter(adapter);
        // Both handlers receive a chatType from the adapter and pass it to the presenter, while
        // the file screens are sent the activity's own chatType.
        adapter.setOnFileClickListener(new ForwardDetailAdapter.OnFileClickListener() {
            @Override
            public void onFileClick(String fileUrl,String msgId,int chatType) {
                filePath = fileUrl;
                String fileNameSrc = "";
                // Only a hierarchical URI has a query to read; for an opaque URI the name stays
                // empty, and the file falls to the default branch.
                Uri uri = Uri.parse(fileUrl);
                //从链接的fileName参数获取文件名
                if (!uri.isOpaque()) {
                    // This yields null when the link has no fileName parameter, so an empty name
                    // is used instead.
                    fileNameSrc = uri.getQueryParameter("fileName");
                    if (fileNameSrc == null) {
                        fileNameSrc = "";
                    }
                }
                // The suffix is the text after the last dot, and only when a dot splits the name:
                // report.final.PDF gives PDF, which the switch lowercases to pdf. A name with no
                // dot, or an empty name, gives an empty suffix and the default branch.
                String[] split = fileNameSrc.split("\\.");
                String fileSuffix = split.length > 1 ? split[split.length - 1] : "";
                switch (fileSuffix.toLowerCase()) {
                    case "png":
                    case "jpg":
                    case "jpeg": //图片
                        // Images open in the photo browser with a one-item list that starts at
                        // index 0.
                        ArrayList<String> imgs = new ArrayList<>();
                        imgs.add(fileUrl);
                        Bundle picBundle = new Bundle();
                        picBundle.putStringArrayList("PIC_IMGS", imgs);
                        picBundle.putInt("CUR_POSITION", 0);
                        ARouter.getInstance().build("/photobrowse/PhotoBrowseActivity")
                                .withBundle("picBundle", picBundle)
                                .navigation();
                        break;
                    case "mp4": //视频
                    case "txt": //文本
                    case "xml": //xml
                        // Opened directly with edit and isHaveEdit both false, so the screen is
                        // told the file came from conversation.
                        previewFile(fileUrl, fileNameSrc,msgId,false,false);
                        break;
                    case "doc":
                    case "docx":
                    case "pdf":
                    case "ppt":
                    case "pptx":
                    case "xls":
                    case "xlsx":
                        // Office files first need a preview path from the presenter, requested
                        // with isEdit false and isChange true.
                        presenter.getPreviewPath(msgId,chatType,fileNameSrc,false,true);
                        break;
                    default: // 其他文件类型走文件无法打开界面
                        // Any other suffix, including an empty one, goes to the screen for files
                        // that can't be opened, with the activity's chat type sent as a string.
                        ARouter.getInstance().build("/chat/InternalMatterNoActivity").withString("url", fileUrl).withString("filePath", filePath).withString("title", fileNameSrc)
                                .withString("msgId",msgId).withString("chatType",""+ForwardDetailActivity.this.chatType).withString("redirectId",redirectId)
                                .navigation();
                        break;
                }
            }

            @Override
            public void onFileEditClick(String fileUrl,String msgId,int chatType) {
                filePath = fileUrl;
                String fileNameSrc = "";
                Uri uri = Uri.parse(fileUrl);
                //从链接的fileName参数获取文件名
                if (!uri.isOpaque()) {
                    fileNameSrc = uri.getQueryParameter("fileName");
                    if (fileNameSrc == null) {
                        fileNameSrc = "";
                    }
                }
                String fileSuffix = "";
                String[] split = fileNameSrc.split("\\.");
                if (split.length > 1) {
                    fileSuffix = split[split.length - 1];
                }
                // On an edit click only office suffixes act; any other suffix does nothing.
                switch (fileSuffix.toLowerCase()) {
                    case "doc":
                    case "docx":
                    case "pdf":
                    case "ppt":
                    case "pptx":
                    case "xls":
                    case "xlsx":
                        // Requests the preview path with isEdit true and isChange false, the
                        // reverse of the flags used for a plain click.
                        presenter.getPreviewPath(msgId,chatType,fileNameSrc,true,false);
                    default:
                        break;
                }
            }
        });
        // Folder rows open folder settings with the name, id and owner id supplied by the adapter.
        adapter.setOnFolderClickListener((folderName, id, ownId) -> {
            openFolderSetting(folderName, id, ownId);
        });
    }


    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void setPresenter() {
        presenter = new ForwardDetailPressent();
    }

    @Override
    public ActivityForwardDetailBinding getBinding(LayoutInflater inflater) {
        return ActivityForwardDetailBinding.inflate(inflater);

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }



    @Override
    public void showDetail(List<Chat> data) {
        adapter.notifyData(data);
    }

    private void openFolderSetting(String folderName, String id, String ownId) {
        FileSettingChatType type;
        // Only the group code selects group-chat settings; every other chat type value is treated
        // as a private chat.
        if (chatType == ChatType.GROUP.getCode()) {
            type = FileSettingChatType.GROUP_CHAT;
        } else {
            type = FileSettingChatType.PRIVATE_CHAT;
        }
        FolderSettingActivity.start(this, type, id, folderName, ownId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base class's teardown and releases the adapter created in initView.
        adapter.destroy();
    }

    @Override
    public void previewFile(String url, String fileName, String msgId,boolean edit,boolean isHaveEdit) {
        // from tells the opened screen how it was reached: isEdit when edit is true, and
        // conversation otherwise. isHaveEdit is passed on separately.
        String from = "conversation";
        if (edit) {
            from = "isEdit";
        }
        ARouter.getInstance().build("/chat/InternalMatterActivity")
                .withString("url", url)
                .withString("filePath", filePath)
                .withString("title", fileName)
                .withString("from", from)
                .withBoolean("isHaveEdit", isHaveEdit)
                .withString("msgId",msgId)
                .withString("chatType",""+chatType)
                .withString("redirectId",redirectId)
                .navigation();
    }
}
