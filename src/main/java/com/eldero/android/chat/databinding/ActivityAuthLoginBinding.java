/*
 * Binds the activity_auth_login layout: a ConstraintLayout root and twelve required children,
 * among them two inner ConstraintLayout groups with their own image, text and button views, a
 * status view and a top bar. An instance can come only from bind, called either directly on an
 * already inflated view or through inflate, which inflates the layout first and then delegates to
 * bind. The constructor is private and bind returns only after every lookup succeeds, so no field
 * of a returned binding is null.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmStatusView;

import androidx.viewbinding.ViewBinding;

public final class ActivityAuthLoginBinding implements ViewBinding {
    /**
     * Returned by getRoot; its type is ConstraintLayout because bind casts the root view to that
     * class.
     */
    private final ConstraintLayout rootView;

    public final ImageView bgAuthLogin;

    public final ImageView bgAuthTimeout;

    public final Button btnAuthLogin;

    public final Button btnAuthTimeoutRescan;

    /**
     * clAuthLogin and clAuthTimeout are separate ConstraintLayout containers inside the root; this
     * class only exposes them and does not switch between them.
     */
    public final ConstraintLayout clAuthLogin;

    public final ConstraintLayout clAuthTimeout;

    public final JmStatusView statusView;

    public final LinearLayout topbar;

    public final TextView tvAuthLogin;

    public final TextView tvAuthLoginCancel;

    public final TextView tvAuthTimeout;

    public final TextView tvClose;

    /**
     * Private, so only bind builds one, passing views it has already checked for null.
     */
    private ActivityAuthLoginBinding(ConstraintLayout rootView,
                                     ImageView bgAuthLogin, ImageView bgAuthTimeout,
                                     Button btnAuthLogin, Button btnAuthTimeoutRescan,
                                     ConstraintLayout clAuthLogin,
                                     ConstraintLayout clAuthTimeout, JmStatusView statusView,
                                     LinearLayout topbar, TextView tvAuthLogin,
                                     TextView tvAuthLoginCancel, TextView tvAuthTimeout,
                                     TextView tvClose) {
        this.rootView = rootView;
        this.bgAuthLogin = bgAuthLogin;
        this.bgAuthTimeout = bgAuthTimeout;
        this.btnAuthLogin = btnAuthLogin;
        this.btnAuthTimeoutRescan = btnAuthTimeoutRescan;
        this.clAuthLogin = clAuthLogin;
        this.clAuthTimeout = clAuthTimeout;
        this.statusView = statusView;
        this.topbar = topbar;
        this.tvAuthLogin = tvAuthLogin;
        this.tvAuthLoginCancel = tvAuthLoginCancel;
        this.tvAuthTimeout = tvAuthTimeout;
        this.tvClose = tvClose;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityAuthLoginBinding inflate(LayoutInflater inflater) {
        // Uses no parent for layout params and leaves the root unattached until the caller places
        // it.
        return inflate(inflater, null, false);
    }

    public static ActivityAuthLoginBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflation only reads layout params from parent;
        // the optional attach in the next step needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_auth_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAuthLoginBinding bind(View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Every failed check uses break to jump past the return, leaving id set to the ID that was
        // just searched for.
        missingId:
        {
            id = R.id.bg_auth_login;
            // The cast to the declared type throws ClassCastException if the layout has a
            // different view class under this ID; the same holds for each lookup below.
            ImageView bgAuthLogin = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bgAuthLogin == null) {
                break missingId;
            }

            id = R.id.bg_auth_timeout;
            ImageView bgAuthTimeout = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bgAuthTimeout == null) {
                break missingId;
            }

            id = R.id.btn_auth_login;
            Button btnAuthLogin = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnAuthLogin == null) {
                break missingId;
            }

            id = R.id.btn_auth_timeout_rescan;
            Button btnAuthTimeoutRescan = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnAuthTimeoutRescan == null) {
                break missingId;
            }

            id = R.id.cl_auth_login;
            ConstraintLayout clAuthLogin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clAuthLogin == null) {
                break missingId;
            }

            id = R.id.cl_auth_timeout;
            ConstraintLayout clAuthTimeout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clAuthTimeout == null) {
                break missingId;
            }

            id = R.id.status_view;
            JmStatusView statusView = (JmStatusView) ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.topbar;
            LinearLayout topbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }

            id = R.id.tv_auth_login;
            TextView tvAuthLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAuthLogin == null) {
                break missingId;
            }

            id = R.id.tv_auth_login_cancel;
            TextView tvAuthLoginCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAuthLoginCancel == null) {
                break missingId;
            }

            id = R.id.tv_auth_timeout;
            TextView tvAuthTimeout = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAuthTimeout == null) {
                break missingId;
            }

            id = R.id.tv_close;
            TextView tvClose = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null views; the root must itself
            // be a ConstraintLayout or this cast throws.
            return new ActivityAuthLoginBinding((ConstraintLayout) rootView, bgAuthLogin, bgAuthTimeout,
                    btnAuthLogin, btnAuthTimeoutRescan, clAuthLogin, clAuthTimeout, statusView, topbar,
                    tvAuthLogin, tvAuthLoginCancel, tvAuthTimeout, tvClose);
        }
        // Example: if both tv_auth_login and tv_close are absent, the checks stop at
        // tv_auth_login, so only its resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException that carries the resource name, not as
        // a null return, so bind never yields a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
