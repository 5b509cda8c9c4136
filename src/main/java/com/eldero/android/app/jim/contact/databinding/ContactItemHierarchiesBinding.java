/*
 * Binds the hierarchy row layout, exposing its root ConstraintLayout, a logo image, a right-arrow
 * image and a title shown in a MaterialTextView. The inflate overloads produce the view tree and
 * hand it to bind. bind resolves logo, right arrow and title in that order. It either builds the
 * binding or throws, naming the first id it could not find.
 */
package com.eldero.android.app.jim.contact.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.contact.R;

import androidx.viewbinding.ViewBinding;

/**
 * 层级 item
 */
public final class ContactItemHierarchiesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clItemHierarchy;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final AppCompatImageView ivRightArrow;

    @NonNull
    public final MaterialTextView tvTitle;

    private ContactItemHierarchiesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clItemHierarchy, @NonNull AppCompatImageView ivLogo,
            @NonNull AppCompatImageView ivRightArrow, @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.clItemHierarchy = clItemHierarchy;
        this.ivLogo = ivLogo;
        this.ivRightArrow = ivRightArrow;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactItemHierarchiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactItemHierarchiesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated detached. Attaching is done by addView below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.contact_item_hierarchies, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactItemHierarchiesBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // clItemHierarchy and rootView end up as the same ConstraintLayout. Any other root
            // type throws ClassCastException.
            ConstraintLayout clItemHierarchy = (ConstraintLayout) rootView;

            id = R.id.iv_logo;
            AppCompatImageView ivLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_right_arrow;
            AppCompatImageView ivRightArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRightArrow == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // The title here is a MaterialTextView. A layout that declares tv_title as another
            // text view class fails this cast with ClassCastException.
            MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ContactItemHierarchiesBinding((ConstraintLayout) rootView,
                    clItemHierarchy, ivLogo, ivRightArrow, tvTitle);
        }
        // Example: if iv_logo is missing, the block exits at once and id still holds R.id.iv_logo.
        // The later ids are never searched, even if they are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
