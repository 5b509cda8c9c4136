/*
 * Each state view is built on its first show and cached. It comes from the custom layout when that
 * attribute is set, or else from the widget's binding with its default texts. show then swaps it
 * in as the only child, makes the cover visible and brings it to the front of its parent. Only the
 * built-in error and no-network views are wired to the refresh listener; a custom layout gets no
 * handlers from here. hideView removes the child but keeps the cached views for the next show.
 */
package com.eldero.android.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.eldero.android.widget.databinding.JmStatusEmptyViewBinding;
import com.eldero.android.widget.databinding.JmStatusErrorViewBinding;
import com.eldero.android.widget.databinding.JmStatusLoadingViewBinding;
import com.eldero.android.widget.databinding.JmStatusNoNetViewBinding;

/**
 * A cover over a screen's content that shows one state at a time: loading, empty, error (with a
 * refresh button) or no network (refresh, and a shortcut to the network settings). hideView
 * removes the cover. The layouts come from jm_loadingView, jm_emptyView, jm_errorView and
 * jm_noNetworkView, or the widget's own.
 */
public class JmStatusView extends FrameLayout {

    /**
     * Layout resources from the attributes; 0 means the attribute is not set and selects the
     * built-in view.
     */
    private final int loadingLayout;
    private final int emptyLayout;
    private final int errorLayout;
    private final int noNetworkLayout;
    /**
     * Built once on first show and reused after that, so texts or listeners set on them stay.
     */
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View noNetworkView;
    /**
     * Read at click time, so a listener set after the error view was built still gets the clicks.
     */
    private OnRefreshListener onRefreshListener;

    public JmStatusView(Context context) {
        this(context, null);
    }

    public JmStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JmStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JmStatusView);
        try {
            loadingLayout = a.getResourceId(R.styleable.JmStatusView_jm_loadingView, 0);
            emptyLayout = a.getResourceId(R.styleable.JmStatusView_jm_emptyView, 0);
            errorLayout = a.getResourceId(R.styleable.JmStatusView_jm_errorView, 0);
            noNetworkLayout = a.getResourceId(R.styleable.JmStatusView_jm_noNetworkView, 0);
        } finally {
            a.recycle();
        }
        // Starts hidden, so the content under it shows until a show call.
        setVisibility(View.GONE);
    }

    public void showLoading() {
        if (loadingView == null) {
            if (loadingLayout != 0) {
                // A custom layout is used as it is, with no texts or click handlers added.
                loadingView = inflate(loadingLayout);
            } else {
                // Inflated with this view as parent only for its layout params, not attached; show
                // adds it.
                JmStatusLoadingViewBinding b = JmStatusLoadingViewBinding.inflate(LayoutInflater.from(getContext()), this, false);
                b.statusLoadingIv.setImageResource(R.drawable.jm_status_loading_icon);
                b.statusLoadingTv.setText("加载中...");
                loadingView = b.getRoot();
            }
        }
        show(loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = emptyLayout != 0 ? inflate(emptyLayout)
                    : JmStatusEmptyViewBinding.inflate(LayoutInflater.from(getContext()), this, false).getRoot();
        }
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            if (errorLayout != 0) {
                errorView = inflate(errorLayout);
            } else {
                JmStatusErrorViewBinding b = JmStatusErrorViewBinding.inflate(LayoutInflater.from(getContext()), this, false);
                b.statusErrorTv.setText(R.string.status_error_view_hint);
                b.statusRefreshTv.setText(R.string.status_refresh_view_hint);
                b.statusRefreshTv.setOnClickListener(this::onRefreshClick);
                errorView = b.getRoot();
            }
        }
        show(errorView);
    }

    public void showNoNetwork() {
        if (noNetworkView == null) {
            if (noNetworkLayout != 0) {
                noNetworkView = inflate(noNetworkLayout);
            } else {
                JmStatusNoNetViewBinding b = JmStatusNoNetViewBinding.inflate(LayoutInflater.from(getContext()), this, false);
                b.statusNoNetTv.setText(R.string.status_no_net_view_hint);
                b.statusRefreshTv.setText(R.string.status_refresh_view_hint);
                b.statusRefreshTv.setOnClickListener(this::onRefreshClick);
                b.statusSetNetTv.setText(R.string.status_set_net_view_hint);
                b.statusSetNetTv.setOnClickListener(v -> {
                    // FLAG_ACTIVITY_NEW_TASK lets the settings screen start even when the view's
                    // context is not an activity.
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                });
                noNetworkView = b.getRoot();
            }
        }
        show(noNetworkView);
    }

    /**
     * Takes the cover away, so the content under it shows.
     */
    public void hideView() {
        // The children are removed but the cached views are kept, so the next show reuses them.
        removeAllViews();
        setVisibility(View.GONE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    private void onRefreshClick(View view) {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(view);
        }
    }

    private View inflate(int layout) {
        // With attachToRoot false, the view gets layout params for this parent but is only added
        // later, by show.
        return LayoutInflater.from(getContext()).inflate(layout, this, false);
    }

    private void show(View view) {
        // Only one state at a time: the old one is removed before the new one is added.
        removeAllViews();
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(View.VISIBLE);
        // Moves the cover to the top of its parent's children, so it draws over content that was
        // added after it.
        bringToFront();
    }

    public interface OnRefreshListener {
        void onRefresh(View view);
    }
}
