package com.eldero.android.app.jim.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.app.jim.base.R;

/**
 * Binding for the loading-state layout. It exposes only its root, because no child view is
 * required.
 */
public final class ImLayoutStateLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ImLayoutStateLoadingBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link #getRoot() rootView} from {@code layoutInflater} without a parent.
     */
    @NonNull
    public static ImLayoutStateLoadingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates {@link #getRoot() rootView} from {@code layoutInflater}
     * and {@code parentView}. If {@code attachToParent} is {@code true}, the inflated layout
     * will be attached to {@code parentView}.
     */
    @NonNull
    public static ImLayoutStateLoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parentView,
                                                      boolean attachToParent) {
        // The layout is inflated without attaching, so the layout root is the returned view and
        // can be passed straight to bind().
        View rootView = layoutInflater.inflate(R.layout.im_layout_state_loading, parentView, false);
        if (attachToParent) {
            // This dereferences parentView, so callers asking to attach must supply one.
            parentView.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds the given root {@link View} into a Binding class.
     * If the view is null, then NullPointerException will be thrown.
     */
    @NonNull
    public static ImLayoutStateLoadingBinding bind(@NonNull View rootView) {
        // Without this check, a null root would pass the cast below unnoticed and fail later. Here
        // it fails at once with a named message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class fails with a ClassCastException.
        return new ImLayoutStateLoadingBinding((ConstraintLayout) rootView);
    }
}
