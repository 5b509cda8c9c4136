/*
 * Binds the entrance row layout, exposing its root ConstraintLayout, a logo image, a right-arrow
 * image and a title text view. bind checks the children in order: logo, right arrow, title. The
 * first absent one aborts with a NullPointerException. When all are found they are handed to the
 * private constructor, so no partly filled instance can exist.
 */
package com.eldero.android.app.jim.contact.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.contact.R;

import androidx.viewbinding.ViewBinding;

/**
 * 入口 item
 */
public final class ContactItemEntranceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clItemEntrance;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final AppCompatImageView ivRightArrow;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ContactItemEntranceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clItemEntrance, @NonNull AppCompatImageView ivLogo,
            @NonNull AppCompatImageView ivRightArrow, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.clItemEntrance = clItemEntrance;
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
    public static ContactItemEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactItemEntranceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards means the returned binding is built
        // the same way whether or not it is attached. parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.contact_item_entrance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactItemEntranceBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // This is the same object as rootView. A root of another widget type throws
            // ClassCastException here, before any child is looked up.
            ConstraintLayout clItemEntrance = (ConstraintLayout) rootView;

            id = R.id.iv_logo;
            AppCompatImageView ivLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_right_arrow;
            // The right arrow shares the AppCompatImageView type with ivLogo, so the two are told
            // apart only by id.
            AppCompatImageView ivRightArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRightArrow == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ContactItemEntranceBinding((ConstraintLayout) rootView, clItemEntrance, ivLogo,
                    ivRightArrow, tvTitle);
        }
        // Example: with iv_logo present and iv_right_arrow missing, the break leaves id at
        // R.id.iv_right_arrow. tv_title is never searched, and the error names iv_right_arrow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
