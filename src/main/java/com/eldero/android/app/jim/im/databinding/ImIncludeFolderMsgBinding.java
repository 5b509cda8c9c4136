/*
 * Binds the two children of the im_include_folder_msg layout, an image view and a text view, to
 * typed fields. inflate creates the layout and passes its root to bind. bind looks up both
 * children by id and builds the binding only when both exist; otherwise it throws with the missing
 * child's resource name.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeFolderMsgBinding implements ViewBinding {
    /**
     * Root of the layout, cast to ConstraintLayout inside bind and returned by getRoot.
     */
    private final ConstraintLayout rootView;

    public final AppCompatImageView ivFolderLogo;

    public final MaterialTextView tvFolderTitle;

    private ImIncludeFolderMsgBinding(ConstraintLayout rootView, AppCompatImageView ivFolderLogo,
            MaterialTextView tvFolderTitle) {
        this.rootView = rootView;
        this.ivFolderLogo = ivFolderLogo;
        this.tvFolderTitle = tvFolderTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImIncludeFolderMsgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImIncludeFolderMsgBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; when attaching is requested, addView does it
        // below, and the parent must then be non-null.
        View root = inflater.inflate(R.layout.im_include_folder_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImIncludeFolderMsgBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.iv_folder_logo;
            // Checked first, so if both children are missing, only iv_folder_logo is reported.
            AppCompatImageView ivFolderLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFolderLogo == null) {
                break missingId;
            }

            id = R.id.tv_folder_title;
            MaterialTextView tvFolderTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFolderTitle == null) {
                break missingId;
            }

            // Both lookups succeeded; the binding holds no null field.
            return new ImIncludeFolderMsgBinding((ConstraintLayout) rootView, ivFolderLogo, tvFolderTitle);
        }
        // Resolves the id of the failed lookup to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
