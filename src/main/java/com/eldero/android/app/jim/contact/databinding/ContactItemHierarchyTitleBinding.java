/*
 * Binds a title layout whose root is itself a MaterialTextView, with no children to look up. bind
 * casts the given view once and stores it as both rootView and tvTitle, so the two fields always
 * refer to the same text view.
 */
package com.eldero.android.app.jim.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.contact.R;

import androidx.viewbinding.ViewBinding;

/**
 * 层级标题
 */
public final class ContactItemHierarchyTitleBinding implements ViewBinding {
    @NonNull
    private final MaterialTextView rootView;

    @NonNull
    public final MaterialTextView tvTitle;

    private ContactItemHierarchyTitleBinding(@NonNull MaterialTextView rootView,
            @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public MaterialTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactItemHierarchyTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactItemHierarchyTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added afterwards only if requested. parent must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.contact_item_hierarchy_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactItemHierarchyTitleBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout root must be a MaterialTextView or subclass. Anything else throws
        // ClassCastException here, not the missing-view NullPointerException.
        MaterialTextView tvTitle = (MaterialTextView) rootView;
        return new ContactItemHierarchyTitleBinding((MaterialTextView) rootView, tvTitle);
    }
}
