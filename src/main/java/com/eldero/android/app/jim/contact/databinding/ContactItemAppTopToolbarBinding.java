/*
 * Wraps the top-toolbar layout in an object holding typed references to its root ConstraintLayout,
 * a title text view and a nested binding for the included top menu. Both inflate overloads end in
 * bind, and callers can also call bind directly on an existing view. bind looks up each required
 * child once and throws if one is absent. The constructor is private and only bind calls it, so a
 * returned instance always has every field set.
 */
package com.eldero.android.app.jim.contact.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.contact.R;

import androidx.viewbinding.ViewBinding;

/**
 * 顶部栏 标题 + 右侧菜单
 */
public final class ContactItemAppTopToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTopToolbar;

    @NonNull
    public final ContactItemAppTopMenuBinding includeTopMenu;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ContactItemAppTopToolbarBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ConstraintLayout clTopToolbar,
                                            @NonNull ContactItemAppTopMenuBinding includeTopMenu,
                                            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.clTopToolbar = clTopToolbar;
        this.includeTopMenu = includeTopMenu;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactItemAppTopToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactItemAppTopToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false even when attaching, so the parent
        // still supplies layout params but the adding happens below. parent must be non-null when
        // attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.contact_item_app_top_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactItemAppTopToolbarBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // The root is itself the toolbar container, so clTopToolbar and rootView are the same
            // object. A root that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout clTopToolbar = (ConstraintLayout) rootView;

            id = R.id.include_top_menu;
            View includeTopMenu = ViewBindings.findChildViewById(rootView, id);
            if (includeTopMenu == null) {
                break missingId;
            }
            // The include is wrapped in its own binding before tv_title is checked, so this nested
            // bind runs first.
            ContactItemAppTopMenuBinding binding_includeTopMenu = ContactItemAppTopMenuBinding.bind(includeTopMenu);

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ContactItemAppTopToolbarBinding((ConstraintLayout) rootView, clTopToolbar,
                    binding_includeTopMenu, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
