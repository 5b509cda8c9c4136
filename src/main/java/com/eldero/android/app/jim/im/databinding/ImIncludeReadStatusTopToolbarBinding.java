package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binds the im_include_read_status_top_toolbar layout, whose root ConstraintLayout is exposed both
 * through getRoot and as clTopToolbar. inflate creates the layout and passes its root to bind.
 * bind takes the root as the toolbar container without a lookup, then finds the three child views
 * by id. Only those three lookups can fail, and the first one that does raises an exception naming
 * its resource id.
 */
public final class ImIncludeReadStatusTopToolbarBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, because bind uses the root view itself here rather than a child.
     */
    public final ConstraintLayout clTopToolbar;

    public final AppCompatImageView ivBack;

    public final MaterialTextView tvClose;

    public final MaterialTextView tvTitle;

    private ImIncludeReadStatusTopToolbarBinding(ConstraintLayout rootView,
            ConstraintLayout clTopToolbar, AppCompatImageView ivBack, MaterialTextView tvClose,
            MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.clTopToolbar = clTopToolbar;
        this.ivBack = ivBack;
        this.tvClose = tvClose;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImIncludeReadStatusTopToolbarBinding inflate(LayoutInflater inflater) {
        // Returns a detached root, since no parent is supplied.
        return inflate(inflater, null, false);
    }

    public static ImIncludeReadStatusTopToolbarBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the call returns the layout root; attaching to a non-null parent
        // happens below when requested.
        View root = inflater.inflate(R.layout.im_include_read_status_top_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImIncludeReadStatusTopToolbarBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            // This cast needs no id and cannot break out of the block, so every break happens
            // after an id assignment and id is set when the exception is built.
            ConstraintLayout clTopToolbar = (ConstraintLayout) rootView;

            id = R.id.iv_back;
            AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_close;
            MaterialTextView tvClose = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is passed twice, as the root and as clTopToolbar.
            return new ImIncludeReadStatusTopToolbarBinding((ConstraintLayout) rootView,
                    clTopToolbar, ivBack, tvClose, tvTitle);
        }
        // id holds the lookup that failed; for example, if iv_back is present but tv_close is
        // missing, R.id.tv_close is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
