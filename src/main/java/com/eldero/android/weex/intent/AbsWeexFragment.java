/*
 * Runs one Weex instance per fragment and rebuilds it on every loadUrl, destroying the previous
 * one first, so only one instance at a time gets forwarded calls. The render listener moves the
 * SDK's root view into mContainer, so the subclass must have set it before a render reaches
 * onViewCreated. Lifecycle calls, activity results and permission answers are passed to whichever
 * instance is current, and onDestroy drops it. Visibility reaches subclasses through both the
 * resume/pause pair and hide/show changes.
 */
package com.eldero.android.weex.intent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the fragments that show a Weex page (the page fragment, the workbench and discovery
 * tabs). The subclass gives its binding and sets mContainer in initView; loadUrl renders a bundle
 * into mContainer, with preRenderPage before and the render callbacks after. The page's instance
 * gets the fragment's lifecycle, results and permission answers, and onUserVisible /
 * onUserInvisible follow the fragment being shown or hidden.
 */
public abstract class AbsWeexFragment<B extends ViewBinding> extends Fragment implements IWXRenderListener {

    /**
     * Set in onCreateView from getBinding and null before that; its root is the fragment's view.
     */
    public B binding;

    /** Where the rendered page goes; set by the subclass in initView. */
    protected ViewGroup mContainer;

    /**
     * The instance of the latest render; it is replaced by each loadUrl and set to null in
     * onDestroy, which is why every forwarder checks for null.
     */
    protected WXSDKInstance mWXSDKInstance;

    /**
     * The last url asked for, never null; onReload renders it again.
     */
    private String mUrl = "";

    /**
     * Called once per onCreateView; the binding's root becomes the fragment's view.
     */
    public abstract B getBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * Runs once per created view and before initData, so views bound here are ready when loading
     * starts.
     */
    public abstract void initView(View view);

    /** Runs after initView; subclasses start their loading here. */
    public void initData() {
    }

    /** Called before each render starts (a loading state). */
    public void preRenderPage() {
    }

    /**
     * Called from onResume while the fragment is not hidden, and from onHiddenChanged(false).
     */
    public abstract void onUserVisible();

    /**
     * Called from every onPause, even when the fragment is already hidden, and from
     * onHiddenChanged(true), so it can run twice in a row.
     */
    public abstract void onUserInvisible();

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        // Null becomes an empty string, so getUrl and onReload never see null.
        mUrl = url == null ? "" : url;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = getBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    /** Renders the bundle at [url] into mContainer, replacing the page shown before. */
    public void loadUrl(String url) {
        // The url is stored before the checks, so a load skipped because there was no context can
        // still be retried later through onReload.
        setUrl(url);
        // With no context (the fragment is not attached) or an empty url, nothing is rendered and
        // the current page stays as it is.
        if (getContext() == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The old instance is destroyed before the new one is built, so two pages never get
        // lifecycle calls at the same time.
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityDestroy();
        }
        mWXSDKInstance = new WXSDKInstance(requireContext());
        mWXSDKInstance.registerRenderListener(this);
        // A subclass that implements the nested interceptor has it set again on each new instance.
        if (this instanceof WXSDKInstance.NestedInstanceInterceptor) {
            mWXSDKInstance.setNestedInstanceInterceptor((WXSDKInstance.NestedInstanceInterceptor) this);
        }
        // Runs before renderByUrl, so the loading state is up before any render callback can
        // arrive.
        preRenderPage();
        Map<String, Object> options = new HashMap<>();
        options.put("bundleUrl", url);
        // The subclass's simple class name is passed as the page name, and bundleUrl in the
        // options carries the url.
        mWXSDKInstance.renderByUrl(getClass().getSimpleName(), url, options, null, WXRenderStrategy.APPEND_ASYNC);
    }

    /** Renders the current url again. */
    public void onReload() {
        loadUrl(mUrl);
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Skipped when mContainer is not set yet or no view is passed; in that case the rendered
        // page is never shown.
        if (mContainer != null && view != null) {
            mContainer.removeAllViews();
            // A view that is still attached elsewhere must be detached first, because addView
            // rejects a view that already has a parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Empty hooks for subclasses; the base class reacts to nothing on success, refresh or error.
     */
    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mWXSDKInstance != null) mWXSDKInstance.onActivityStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWXSDKInstance != null) mWXSDKInstance.onActivityResume();
        // Hidden fragments are resumed too, so only visible ones get onUserVisible here.
        if (!isHidden()) onUserVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWXSDKInstance != null) mWXSDKInstance.onActivityPause();
        onUserInvisible();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mWXSDKInstance != null) mWXSDKInstance.onActivityStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide changes inside a resumed host arrive only here, not through onResume or
        // onPause.
        if (hidden) {
            onUserInvisible();
        } else {
            onUserVisible();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWXSDKInstance != null) mWXSDKInstance.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mWXSDKInstance != null) mWXSDKInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after it is destroyed, so the null checks skip it from here on.
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityDestroy();
            mWXSDKInstance = null;
        }
    }
}
