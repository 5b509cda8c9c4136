/*
 * Binds the Weex page layout's three child views into typed fields. inflate always inflates
 * detached and adds the view itself when asked. Both inflate paths end in bind, which looks up
 * each view by id and throws at the first one that is missing.
 */
package com.eldero.android.weex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldero.android.weex.R;
import com.eldero.android.widget.JmStatusView;

/**
 * Weex 页面：渲染容器、加载图与状态视图
 */
public final class FragmentWxpageBinding implements ViewBinding {
    private final FrameLayout rootView;

    /** 渲染容器 */
    public final FrameLayout container;

    /** 加载图 */
    public final ImageView imageLoading;

    /** 状态视图（加载中/出错重试） */
    public final JmStatusView statusView;

    private FragmentWxpageBinding(FrameLayout rootView, FrameLayout container, ImageView imageLoading, JmStatusView statusView) {
        this.rootView = rootView;
        this.container = container;
        this.imageLoading = imageLoading;
        this.statusView = statusView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentWxpageBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout is inflated detached.
        return inflate(inflater, null, false);
    }

    public static FragmentWxpageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false, then adding by hand, keeps the parent's layout params and
        // hands bind the layout's own root instead of the parent.
        View root = inflater.inflate(R.layout.fragment_wxpage, parent, false);
        if (attachToParent) {
            // attachToParent with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentWxpageBinding bind(View rootView) {
        int id;
        // The labelled block lets each failed lookup break out with id still naming the missing
        // view, so one error path serves all three.
        missingId:
        {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.image_loading;
            ImageView imageLoading = ViewBindings.findChildViewById(rootView, id);
            if (imageLoading == null) {
                break missingId;
            }

            id = R.id.status_view;
            JmStatusView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a FrameLayout; any other root type throws
            // ClassCastException.
            return new FragmentWxpageBinding((FrameLayout) rootView, container, imageLoading, statusView);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
