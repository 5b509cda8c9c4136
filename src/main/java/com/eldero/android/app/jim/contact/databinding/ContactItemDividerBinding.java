/*
 * Binds the divider row, whose root ConstraintLayout holds a single required child view,
 * v_divider. With only one child to check, bind skips the labelled block and throws directly when
 * that child is absent.
 */
package com.eldero.android.app.jim.contact.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.contact.R;

import androidx.viewbinding.ViewBinding;

/**
 * 分割线
 */
public final class ContactItemDividerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clItemConversationSettingSwitch;

    @NonNull
    public final View vDivider;

    private ContactItemDividerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clItemConversationSettingSwitch, @NonNull View vDivider) {
        this.rootView = rootView;
        this.clItemConversationSettingSwitch = clItemConversationSettingSwitch;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactItemDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and then added by hand. attachToParent true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.contact_item_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactItemDividerBinding bind(@NonNull View rootView) {
        // The root doubles as clItemConversationSettingSwitch, the same object as rootView. A root
        // that is not a ConstraintLayout throws ClassCastException.
        ConstraintLayout clItemConversationSettingSwitch = (ConstraintLayout) rootView;
        int id = R.id.v_divider;
        // The child is typed as a plain View, so no cast is needed and any widget class with this
        // id is accepted.
        View vDivider = ViewBindings.findChildViewById(rootView, id);
        if (vDivider == null) {
            // The message carries the resource name of v_divider in package:type/entry form.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ContactItemDividerBinding((ConstraintLayout) rootView,
                clItemConversationSettingSwitch, vDivider);
    }
}
