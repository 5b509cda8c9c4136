/*
 * Holds typed references to a contact row: the root ConstraintLayout, an avatar image, and two
 * text views for name and position. Both inflate overloads funnel into bind, which resolves the
 * three children in a fixed order: avatar, then name, then position. It either returns a fully
 * populated binding or throws, and callers then read the public final fields directly.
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
 * 联系人 item
 */
public final class ContactItemContactBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clItemContact;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final MaterialTextView tvName;

    @NonNull
    public final MaterialTextView tvPosition;

    private ContactItemContactBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clItemContact, @NonNull AppCompatImageView ivAvatar,
            @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvPosition) {
        this.rootView = rootView;
        this.clItemContact = clItemContact;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvPosition = tvPosition;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactItemContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactItemContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added afterwards only when asked, so a null parent
        // is allowed only with attachToParent false.
        View root = inflater.inflate(R.layout.contact_item_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactItemContactBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // The root and clItemContact refer to the same view. The cast throws
            // ClassCastException if the layout root is some other type.
            ConstraintLayout clItemContact = (ConstraintLayout) rootView;

            id = R.id.iv_avatar;
            // Each found view is cast to the expected widget class. A view with this id but
            // another type throws ClassCastException rather than returning null.
            AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_name;
            MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_position;
            MaterialTextView tvPosition = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPosition == null) {
                break missingId;
            }

            return new ContactItemContactBinding((ConstraintLayout) rootView, clItemContact, ivAvatar,
                    tvName, tvPosition);
        }
        // Example: if iv_avatar and tv_name exist but tv_position does not, id still holds
        // R.id.tv_position here. The message then names that entry in the package:type/entry form
        // returned by getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
