/*
 * Wraps the dev tools panel layout, either inflating it or taking an existing view, and finds its
 * console, button container and toolbar icons by id. Callers use inflate or bind; both end in
 * bind, which checks every required child and fails fast if one is missing. The root FrameLayout
 * doubles as the panel field, so getRoot and flToolsPanel return the same view.
 */
package com.eldero.android.platform.debugkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.eldero.android.platform.debugkit.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class DebugkitFragmentDevToolsBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final FrameLayout flToolsPanel;

    public final ImageView ivToolsCloseButton;

    public final ImageView ivToolsMinify;

    public final LinearLayout llButtonContainer;

    public final ScrollView svConsoleScrollView;

    public final TextView tvConsole;

    private DebugkitFragmentDevToolsBinding(FrameLayout rootView, FrameLayout flToolsPanel,
                                            ImageView ivToolsCloseButton, ImageView ivToolsMinify, LinearLayout llButtonContainer,
                                            ScrollView svConsoleScrollView, TextView tvConsole) {
        this.rootView = rootView;
        this.flToolsPanel = flToolsPanel;
        this.ivToolsCloseButton = ivToolsCloseButton;
        this.ivToolsMinify = ivToolsMinify;
        this.llButtonContainer = llButtonContainer;
        this.svConsoleScrollView = svConsoleScrollView;
        this.tvConsole = tvConsole;
    }

    public static DebugkitFragmentDevToolsBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    /**
     * debugkit_fragment_dev_tools
     */
    public static DebugkitFragmentDevToolsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach set to false and added afterwards, so the returned root
        // is the panel itself rather than the parent; with attachToParent true the parent must be
        // non-null.
        View root = inflater.inflate(R.layout.debugkit_fragment_dev_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DebugkitFragmentDevToolsBinding bind(View rootView) {
        int id;
        // 任一必需子视图缺失时跳出，按其 id 抛出异常
        missingId:
        {
            // The root itself is the panel, so it needs no lookup.
            FrameLayout flToolsPanel = (FrameLayout) rootView;

            // Ids are checked in this order and id is set before each search, so the first missing
            // child is the one reported; if both the minify icon and the console are absent, only
            // iv_tools_minify is named.
            id = R.id.iv_tools_close_button;
            ImageView ivToolsCloseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivToolsCloseButton == null) {
                break missingId;
            }

            id = R.id.iv_tools_minify;
            ImageView ivToolsMinify = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivToolsMinify == null) {
                break missingId;
            }

            id = R.id.ll_button_container;
            LinearLayout llButtonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llButtonContainer == null) {
                break missingId;
            }

            id = R.id.sv_console_scroll_view;
            ScrollView svConsoleScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (svConsoleScrollView == null) {
                break missingId;
            }

            id = R.id.tv_console;
            TextView tvConsole = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConsole == null) {
                break missingId;
            }

            return new DebugkitFragmentDevToolsBinding((FrameLayout) rootView, flToolsPanel,
                    ivToolsCloseButton, ivToolsMinify, llButtonContainer, svConsoleScrollView,
                    tvConsole);
        }
        // getResourceName gives the full package:type/entry name of the id left over from the
        // failed step.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

}
