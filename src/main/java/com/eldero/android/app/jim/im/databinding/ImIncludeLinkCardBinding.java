/*
 * Exposes typed fields for the children of the im_include_link_card layout: one included layout,
 * wrapped in its own binding class, plus an image view, two text views and a divider. inflate
 * builds the layout and calls bind on its root. bind resolves the children in order, binding the
 * included layout first so that its inner views are checked before the others. The binding is
 * constructed only when every lookup succeeds; the first absent view ends the bind with an
 * exception that names it.
 */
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

public final class ImIncludeLinkCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Binding for the layout included at include_single_link, created by that class's bind during
     * this bind.
     */
    public final ImIncludeSingleLinkSingleLineBinding includeSingleLink;

    public final AppCompatImageView ivLink;

    public final MaterialTextView tvContent;

    public final MaterialTextView tvTitle;

    /**
     * Plain View with no cast, so any widget at v_divider is accepted.
     */
    public final View vDivider;

    private ImIncludeLinkCardBinding(ConstraintLayout rootView,
            ImIncludeSingleLinkSingleLineBinding includeSingleLink, AppCompatImageView ivLink,
            MaterialTextView tvContent, MaterialTextView tvTitle, View vDivider) {
        this.rootView = rootView;
        this.includeSingleLink = includeSingleLink;
        this.ivLink = ivLink;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImIncludeLinkCardBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    public static ImIncludeLinkCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attach false lets the root take its layout params while this
        // method still returns the root itself.
        View root = inflater.inflate(R.layout.im_include_link_card, parent, false);
        // With attachToParent true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImIncludeLinkCardBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.include_single_link;
            View includeSingleLink = ViewBindings.findChildViewById(rootView, id);
            if (includeSingleLink == null) {
                break missingId;
            }
            // If the included layout lacks one of its own views, the exception comes from this
            // nested bind, and none of the lookups below run.
            ImIncludeSingleLinkSingleLineBinding binding_includeSingleLink = ImIncludeSingleLinkSingleLineBinding.bind(includeSingleLink);

            id = R.id.iv_link;
            AppCompatImageView ivLink = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLink == null) {
                break missingId;
            }

            id = R.id.tv_content;
            MaterialTextView tvContent = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // All five children are non-null here.
            return new ImIncludeLinkCardBinding((ConstraintLayout) rootView,
                    binding_includeSingleLink, ivLink, tvContent, tvTitle, vDivider);
        }
        // id was set just before the lookup that failed; for example, if tv_title is missing,
        // include_single_link, iv_link and tv_content have passed, and R.id.tv_title is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
