/*
 * Binds the hierarchy row that shows a name and a member count. It gives typed access to the root
 * ConstraintLayout, an ImageView, the count text, a name shown in a MiddleEllipsizeTextView, and a
 * divider view. bind resolves four children in the order include_lower_level, tv_member_count,
 * tv_name, v_divider. The first missing id aborts the lookup with a NullPointerException;
 * otherwise all five references are passed to the private constructor.
 */
package com.eldero.android.app.jim.contact.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.contact.R;
import com.eldero.android.app.jim.widgets.textview.MiddleEllipsizeTextView;

import androidx.viewbinding.ViewBinding;

/**
 * 层级 item：名称、成员数
 */
public final class ContactItemHierarchyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clItemSelectFromHierarchy;

    @NonNull
    public final ImageView includeLowerLevel;

    @NonNull
    public final MaterialTextView tvMemberCount;

    @NonNull
    public final MiddleEllipsizeTextView tvName;

    @NonNull
    public final View vDivider;

    private ContactItemHierarchyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clItemSelectFromHierarchy,
            @NonNull ImageView includeLowerLevel,
            @NonNull MaterialTextView tvMemberCount,
            @NonNull MiddleEllipsizeTextView tvName, @NonNull View vDivider) {
        this.rootView = rootView;
        this.clItemSelectFromHierarchy = clItemSelectFromHierarchy;
        this.includeLowerLevel = includeLowerLevel;
        this.tvMemberCount = tvMemberCount;
        this.tvName = tvName;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactItemHierarchyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactItemHierarchyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added only if attachToParent is true, in which case
        // parent must not be null.
        View root = inflater.inflate(R.layout.contact_item_hierarchy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactItemHierarchyBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // This shares its object with rootView. A root of another type throws
            // ClassCastException.
            ConstraintLayout clItemSelectFromHierarchy = (ConstraintLayout) rootView;

            id = R.id.include_lower_level;
            // The view found under include_lower_level is cast to ImageView, so that id must name
            // an ImageView or subclass.
            ImageView includeLowerLevel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (includeLowerLevel == null) {
                break missingId;
            }

            id = R.id.tv_member_count;
            MaterialTextView tvMemberCount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMemberCount == null) {
                break missingId;
            }

            id = R.id.tv_name;
            // The name is cast to MiddleEllipsizeTextView, so a plain text view under tv_name
            // throws ClassCastException.
            MiddleEllipsizeTextView tvName = (MiddleEllipsizeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.v_divider;
            // The divider is a plain View, so any widget with the v_divider id passes this lookup
            // without a cast.
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            return new ContactItemHierarchyBinding((ConstraintLayout) rootView,
                    clItemSelectFromHierarchy, includeLowerLevel, tvMemberCount, tvName, vDivider);
        }
        // Example: if the first three children exist and v_divider is missing, id is
        // R.id.v_divider here and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
