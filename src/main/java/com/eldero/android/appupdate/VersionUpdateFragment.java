/*
 * Checks the server for a newer app build, shows an update dialog, downloads the APK into the
 * cache directory and hands it to the system installer. The flow is requestVersionUpdate, then the
 * service callback, then the build comparison, then promptUser. The positive button then calls
 * download, whose listener feeds progress into the shared builder. The field from decides whether
 * the check is visible: only "about" shows the loading tip and the already-latest toast. The
 * constructor injects the service, so it is set before any request.
 */
package com.eldero.android.appupdate;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.app.jim.base.config.AppConfig;
import com.eldero.android.app.jim.utils.StringUtils;
import com.eldero.android.app.jim.widgets.dialog.JmTipDialog;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.request.DownloadListener;
import com.eldero.android.platform.tiptools.toast.ToastKt;
import com.eldero.android.service.UpdateModelService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

public class VersionUpdateFragment extends RxFragment {
    /**
     * Set by the ARouter injection in the constructor. While it is null, requestVersionUpdate
     * returns without doing anything.
     */
    @Autowired(name = "/appupdate/VersionUpdateModel")
    public UpdateModelService updateModelService;
    /**
     * Kept after the dialog is built so the download callbacks can push progress into the dialog
     * that this builder created.
     */
    private UpdateDialog.Builder builder;
    private UpdateDialog mDialog;
    private String from;
    private JmTipDialog mTipDialog;

    public VersionUpdateFragment() {
        ARouter.getInstance().inject(this);
    }

    private void download(String url) {
        HttpUtils.downLoad(url, null, new DownloadListener() {
            @Override
            public void onStartDownload(long total) {
                // Download callbacks touch views, so they hop to the UI thread. requireActivity
                // throws if the fragment has been detached by then.
                requireActivity().runOnUiThread(() -> {
                    hidePreloader();
                    if (builder != null) {
                        builder.setProgress(0);
                    }
                });
            }

            @Override
            public void onProgress(int progress) {
                requireActivity().runOnUiThread(() -> {
                    if (builder != null) {
                        builder.setProgress(progress);
                    }

                });

            }

            @Override
            public void onFail(String errorInfo) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        }).setDirName(requireActivity().getCacheDir().getAbsolutePath()).setFileName(getString(R.string.apk_name)).execute(this, FragmentEvent.DESTROY, new RequestCallBack<File>() {
            @Override
            public void onSuccess(File result) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri;
                // Before Android N a plain file Uri is accepted. From N on, exposing a file Uri to
                // another app throws, so a FileProvider content Uri with a read grant is used. Its
                // authority must match a declared provider, or getUriForFile throws.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    uri = Uri.fromFile(result);
                } else {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    String authority = requireActivity().getPackageName() + ".luckProvider";
                    uri = FileProvider.getUriForFile(requireActivity(), authority, result);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                startActivity(intent);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                hidePreloader();
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
    }

    private void promptUser(final UpdateBean p) {
        if (getActivity() == null) {
            return;
        }
        // The description holds a JSON array of DepictBean. An empty or null description leaves
        // the dialog with an empty list.
        String description = p.getUpdateDescription();
        List<UpdateBean.DepictBean> contentList = new ArrayList<>();
        if (!StringUtils.isEmpty(description)) {
            contentList = JSON.parseArray(description, UpdateBean.DepictBean.class);
        }
        builder = new UpdateDialog.Builder(requireActivity())
                .setTitle(p.getTitle())
                .setMessage(contentList)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    showPreloader("正在下载");
                    download(p.getDownloadUrl());
                });

        // Update type 1 gets no negative button and create(false). Any other type adds a negative
        // button with no listener and create(true).
        if (p.getUpdateType() == 1) {
            mDialog = builder.create(false);
        } else {
            mDialog = builder.setNegativeButton("暂不更新", null).create(true);
        }
        mDialog.show();
    }

    /**
     * Nulling the field after cancel makes repeated calls harmless. showPreloader relies on this
     * to keep at most one tip dialog.
     */
    public void hidePreloader() {
        if (mTipDialog != null) {
            mTipDialog.cancel();
            mTipDialog = null;
        }
    }

    public void showPreloader(String tipWord) {
        hidePreloader();
        mTipDialog = new JmTipDialog.Builder(requireActivity())
                .setIconType(1)
                .setTipWord(tipWord)
                .create(true);
        mTipDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both dialogs are tied to the activity window, so they are dismissed here so that none
        // outlives the view.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
    }

    public void requestVersionUpdate() {
        if (updateModelService == null) {
            return;
        }
        if ("about".equals(from)) {
            showPreloader("检查更新");
        }
        updateModelService.requestVersionUpdate(new RequestCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject versionInfo) {
                // A null response hides the tip whatever the value of from, so a shown tip never
                // stays up.
                if (versionInfo == null) {
                    hidePreloader();
                    return;
                }
                if ("about".equals(from)) {
                    hidePreloader();
                }
                // Only the "data" object is read. When it is absent, nothing is shown and any
                // "about" tip has already been hidden.
                JSONObject json = versionInfo.getJSONObject("data");
                if (json != null) {
                    UpdateBean bean = JSON.parseObject(json.toJSONString(), UpdateBean.class);
                    String build = bean.getBuild();
                    int versionCode = AppConfig.INSTANCE.getVersionCode();
                    // Both versions are compared as integers. For example, with a local
                    // versionCode of 104, build "105" prompts the user, while "104" only toasts
                    // when from is "about". A non-numeric build throws NumberFormatException.
                    if (!StringUtils.isEmpty(build) && versionCode < Integer.parseInt(build)) {
                        promptUser(bean);
                    } else {
                        if ("about".equals(from)) {
                            ToastKt.toast(R.string.check_version_mostnew_app);
                        }
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if ("about".equals(from)) {
                    hidePreloader();
                }
            }
        });
    }

    /**
     * Takes effect only for requests started after it is called, because from is read at request
     * time and again in the callbacks.
     */
    public void setFrom(String from) {
        this.from = from;
    }
}
