/*
 * Binds a contact row used inside a hierarchy, exposing its root ConstraintLayout, an avatar
 * image, and two MaterialTextView fields for member number and name. Both inflate overloads end in
 * bind. bind resolves avatar, member number and name in that order and throws on the first one
 * absent. As a result, a returned binding never holds a null field.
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
 * 层级中的联系人 item
 */
public final class ContactItemHierarchyContactBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clItemNormalSelector;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final MaterialTextView tvMemberNo;

    @NonNull
    public final MaterialTextView tvName;

    private ContactItemHierarchyContactBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clItemNormalSelector, @NonNull AppCompatImageView ivAvatar,
            @NonNull MaterialTextView tvMemberNo, @NonNull MaterialTextView tvName) {
        this.rootView = rootView;
        this.clItemNormalSelector = clItemNormalSelector;
        this.ivAvatar = ivAvatar;
        this.tvMemberNo = tvMemberNo;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactItemHierarchyContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactItemHierarchyContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached. When attachToParent is true it is added to parent here,
        // so parent must then be non-null.
        View root = inflater.inflate(R.layout.contact_item_hierarchy_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactItemHierarchyContactBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // clItemNormalSelector and rootView are the same view. A root that is not a
            // ConstraintLayout throws ClassCastException.
            ConstraintLayout clItemNormalSelector = (ConstraintLayout) rootView;

            id = R.id.iv_avatar;
            AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_member_no;
            // tv_member_no and tv_name share the MaterialTextView type, so swapped ids in the
            // layout would not be caught here.
            MaterialTextView tvMemberNo = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMemberNo == null) {
                break missingId;
            }

            id = R.id.tv_name;
            MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ContactItemHierarchyContactBinding((ConstraintLayout) rootView,
                    clItemNormalSelector, ivAvatar, tvMemberNo, tvName);
        }
        // Example: a layout with iv_avatar and tv_name but no tv_member_no fails at the second
        // lookup. The message names tv_member_no, and tv_name is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
