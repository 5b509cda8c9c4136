/*
 * Binds a header layout that consists of a single view with no children to look up. bind wraps
 * whatever view it is given, so rootView and vHeader always refer to the same object.
 */
package com.eldero.android.app.jim.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.app.jim.contact.R;

import androidx.viewbinding.ViewBinding;

/**
 * 头部 View
 */
public final class ContactItemHeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View vHeader;

    private ContactItemHeaderBinding(@NonNull View rootView, @NonNull View vHeader) {
        this.rootView = rootView;
        this.vHeader = vHeader;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.contact_item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactItemHeaderBinding bind(@NonNull View rootView) {
        // This guards the one precondition. There are no child ids to check, so this is the only
        // failure bind can report.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is not cast, so any View type is accepted.
        return new ContactItemHeaderBinding(rootView, rootView);
    }
}
