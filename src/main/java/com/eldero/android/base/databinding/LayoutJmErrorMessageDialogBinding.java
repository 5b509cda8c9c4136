/*
 * Binds a dialog layout with a ConstraintLayout root and four required children: a MaterialButton,
 * two MaterialTextViews and a plain divider View. inflate inflates the layout and hands the root
 * to bind, and bind can also be called on a view that is already inflated. The constructor is
 * private and bind returns only after every lookup succeeds, so a returned binding has every field
 * set.
 */
package com.eldero.android.base.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.base.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutJmErrorMessageDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton btnPositive;

    public final MaterialTextView tvContent;

    public final MaterialTextView tvTitle;

    public final View vDividerHorizontal;

    private LayoutJmErrorMessageDialogBinding(ConstraintLayout rootView,
                                              MaterialButton btnPositive, MaterialTextView tvContent,
                                              MaterialTextView tvTitle, View vDividerHorizontal) {
        this.rootView = rootView;
        this.btnPositive = btnPositive;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vDividerHorizontal = vDividerHorizontal;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutJmErrorMessageDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutJmErrorMessageDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent, if any, only supplies layout params; the view is
        // attached explicitly below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_jm_error_message_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutJmErrorMessageDialogBinding bind(View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Any failed lookup breaks out of this labelled block and skips the return, leaving id set
        // to the ID just searched for.
        missingId:
        {
            id = R.id.btn_positive;
            MaterialButton btnPositive = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missingId;
            }

            id = R.id.tv_content;
            MaterialTextView tvContent = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_divider_horizontal;
            // Kept as a plain View, so a view of any class with this ID is accepted; the casts
            // above throw ClassCastException if the view has another type.
            View vDividerHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (vDividerHorizontal == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout, otherwise this cast throws.
            return new LayoutJmErrorMessageDialogBinding((ConstraintLayout) rootView, btnPositive,
                    tvContent, tvTitle, vDividerHorizontal);
        }
        // Example: if tv_title is absent, id is left at R.id.tv_title and the message ends with
        // that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
