/*
 * Binds the light-themed function button layout; its root is the button, so getRoot and
 * toolsButton return one and the same view.
 */
package com.eldero.android.platform.debugkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.eldero.android.platform.debugkit.R;

@SuppressWarnings("all")
public final class DebugkitFunctionButtonLightBinding implements ViewBinding {

    private final Button rootView;

    public final Button toolsButton;

    private DebugkitFunctionButtonLightBinding(Button rootView, Button toolsButton) {
        this.rootView = rootView;
        this.toolsButton = toolsButton;
    }

    public static DebugkitFunctionButtonLightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * debugkit_function_button_light
     */
    public static DebugkitFunctionButtonLightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching and then added to the parent by hand, so the
        // binding wraps the button rather than the parent; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.debugkit_function_button_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DebugkitFunctionButtonLightBinding bind(View rootView) {
        // Null is refused up front with an NPE; any non-Button root fails at the cast with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        Button toolsButton = (Button) rootView;

        return new DebugkitFunctionButtonLightBinding((Button) rootView, toolsButton);
    }

    @Override
    public Button getRoot() {
        return this.rootView;
    }

}
