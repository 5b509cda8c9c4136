/*
 * Binds the hierarchy title row: a root ConstraintLayout with a logo image and a title text view.
 * bind looks up the logo and then the title. It either constructs the binding with both or throws,
 * naming the first one that is absent.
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
 * 层级标题
 */
public final class ContactItemHierarchiesTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clItemHierarchyTitle;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ContactItemHierarchiesTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clItemHierarchyTitle, @NonNull AppCompatImageView ivLogo,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.clItemHierarchyTitle = clItemHierarchyTitle;
        this.ivLogo = ivLogo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactItemHierarchiesTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactItemHierarchiesTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, followed by an optional addView. attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.contact_item_hierarchies_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactItemHierarchiesTitleBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // This is the same object as rootView, exposed under its own name. A root that is not
            // a ConstraintLayout throws ClassCastException.
            ConstraintLayout clItemHierarchyTitle = (ConstraintLayout) rootView;

            id = R.id.iv_logo;
            // The logo is checked first, so when it is missing the error never reveals whether
            // tv_title exists.
            AppCompatImageView ivLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // tv_title is cast to AppCompatTextView here, so the layout must declare it with that
            // class or a subclass.
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ContactItemHierarchiesTitleBinding((ConstraintLayout) rootView,
                    clItemHierarchyTitle, ivLogo, tvTitle);
        }
        // Example: with iv_logo found and tv_title absent, id still holds R.id.tv_title, and the
        // exception message names it in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
