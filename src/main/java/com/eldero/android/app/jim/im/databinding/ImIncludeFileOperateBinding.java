/*
 * Gives typed access to the six children of the im_include_file_operate layout: two
 * LinearLayoutCompat containers, two text views and two plain divider views. inflate builds the
 * layout and hands its root to bind. bind finds each child by id in declaration order and
 * constructs the binding only when all six are present. If any child is absent, the first one
 * missing is reported by resource name through an exception, and no instance is created.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeFileOperateBinding implements ViewBinding {
    /**
     * The layout root, cast from the view given to bind; getRoot returns it.
     */
    private final ConstraintLayout rootView;

    public final LinearLayoutCompat llEdit;

    public final LinearLayoutCompat llPreview;

    public final AppCompatTextView tvEdit;

    public final AppCompatTextView tvPreview;

    /**
     * Kept as a plain View, so bind looks it up without any cast and accepts any widget type at
     * that id.
     */
    public final View vDivider;

    public final View vVerticalDivider;

    private ImIncludeFileOperateBinding(ConstraintLayout rootView, LinearLayoutCompat llEdit,
            LinearLayoutCompat llPreview, AppCompatTextView tvEdit, AppCompatTextView tvPreview,
            View vDivider, View vVerticalDivider) {
        this.rootView = rootView;
        this.llEdit = llEdit;
        this.llPreview = llPreview;
        this.tvEdit = tvEdit;
        this.tvPreview = tvPreview;
        this.vDivider = vDivider;
        this.vVerticalDivider = vVerticalDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImIncludeFileOperateBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    public static ImIncludeFileOperateBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here even when attaching is requested, so inflate returns the
        // layout root and attaching is done by addView below.
        View root = inflater.inflate(R.layout.im_include_file_operate, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; called only when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImIncludeFileOperateBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.ll_edit;
            // Each cast assumes the widget type declared for this id; a different type at the same
            // id fails with ClassCastException instead of the missing-view exception.
            LinearLayoutCompat llEdit = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llEdit == null) {
                break missingId;
            }

            id = R.id.ll_preview;
            LinearLayoutCompat llPreview = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llPreview == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            AppCompatTextView tvEdit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tv_preview;
            AppCompatTextView tvPreview = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPreview == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            id = R.id.v_vertical_divider;
            View vVerticalDivider = ViewBindings.findChildViewById(rootView, id);
            if (vVerticalDivider == null) {
                break missingId;
            }

            // Only reached after all six lookups have returned non-null views.
            return new ImIncludeFileOperateBinding((ConstraintLayout) rootView, llEdit, llPreview,
                    tvEdit, tvPreview, vDivider, vVerticalDivider);
        }
        // The labelled block is left only through a break taken right after a failed lookup, so id
        // is the missing one; for example, an absent v_divider yields R.id.v_divider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
