/*
 * Weex page fragment that loads the url injected from its arguments into the container it hands to
 * its base class, and drives a loading image and status view around rendering. preRenderPage shows
 * the loader, onViewCreated hides it, and onException hides the image and then either hides the
 * status view or shows its error state. The status view's refresh action reloads the same url.
 * Permission results are rebroadcast as a local intent. Video and audio playback are paused or
 * reset when the page becomes invisible.
 */
package com.eldero.android.weex.intent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.app.jim.utils.StringUtils;
import com.eldero.android.platform.logdog.LogDog;
import com.eldero.android.platform.tiptools.toast.ToastKt;
import com.eldero.android.weex.databinding.FragmentWxpageBinding;
import com.eldero.android.widget.audioRecoder.Player;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.utils.WXSoInstallMgrSdk;

@Route(path = "/weex/WXPageFragment")
public class WXPageFragment extends AbsWeexFragment<FragmentWxpageBinding> implements WXSDKInstance.NestedInstanceInterceptor {
    private static final String TAG = "WXPageFragment";

    /**
     * Defaults to empty, so initData loads nothing when no "url" argument was supplied; the
     * generated injector overwrites it from the arguments.
     */
    @Autowired
    public String url = "";

    @Override
    public void initData() {
        super.initData();
        // On devices whose CPU the Weex native library reports as unsupported, a toast is shown
        // and no page is loaded.
        if (!WXSoInstallMgrSdk.isCPUSupport()) {
            ToastKt.toast("只支持arm架构设备!");
            return;
        }
        if (!StringUtils.isEmpty(url)) {
            Uri data = Uri.parse(url);
            loadUrl(data.toString());
        }
    }

    @Override
    public void initView(View view) {
        // Points the base class field mContainer at the layout's container view.
        mContainer = binding.container;
        // Refresh retries the same url; unlike initData, this path does not skip an empty url.
        binding.statusView.setOnRefreshListener(v -> {
            loadUrl(url);
        });
    }

    @Override
    public FragmentWxpageBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWxpageBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreateNestInstance(WXSDKInstance instance, NestedContainer container) {
        LogDog.d("Nested Instance created.", TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        LogDog.e("onException: " + errCode + " " + msg, TAG);
        binding.imageLoading.setVisibility(View.GONE);
        // Error code "-2013" only hides the status view, with no error shown; every other code
        // shows the error state, which offers the refresh that reloads the url.
        if ("-2013".equals(errCode)) {
            binding.statusView.hideView();
        } else {
            binding.statusView.showError();
        }
    }

    @Override
    @Deprecated
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // LocalBroadcastManager needs a context, so the result is dropped when the fragment has no
        // activity.
        if (getActivity() == null) {
            return;
        }
        // The request code, permission names and grant results travel as extras of a local
        // "requestPermission" broadcast, for any receivers registered for that action.
        Intent intent = new Intent("requestPermission");
        intent.putExtra("REQUEST_PERMISSION_CODE", requestCode);
        intent.putExtra("permissions", permissions);
        intent.putExtra("grantResults", grantResults);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void onUserInvisible() {
        // Leaving the page pauses Jzvd video playback and resets the media player of the shared
        // Player instance.
        Jzvd.goOnPlayOnPause();
        Player.getInstance().mediaPlayer.reset();
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        super.onViewCreated(instance, view);
        binding.imageLoading.setVisibility(View.GONE);
        binding.statusView.hideView();
    }

    @Override
    public void preRenderPage() {
        binding.imageLoading.setVisibility(View.VISIBLE);
        binding.statusView.showLoading();
    }
}
