/*
 * Sends each ValueAnimator frame to one of three handlers chosen by the type code given at
 * construction. The target is cast on every update, so the object passed in must match its type.
 * Type 1 goes to FLoadingView's static handler, type 0 resizes a BulletinTopBanner, and any other
 * code goes to DevFragment.
 */
package com.eldero.android.app.jim.im.ui.widget;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.eldero.android.jmeeting.widget.loading.FLoadingView;
import com.eldero.android.platform.debugkit.DevFragment;

// Forwards animation updates to the target selected by type.
public final class SwitchingAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    public SwitchingAnimatorUpdateListener(final int type, final Object o) {
        this.type = type;
        this.target = o;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        final int type = this.type;
        final Object target = this.target;
        switch (type) {
            default:
                ((DevFragment) target).onAnimatorUpdate(animator);
                break;
            case 1:
                FLoadingView.onAnimatorUpdate((FLoadingView)target, animator);
                break;
            case 0:
                BulletinTopBanner banner = (BulletinTopBanner) target;
                ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                // The animator must yield Integer values, used as a pixel height; setLayoutParams
                // re-applies the params so the new height is laid out.
                layoutParams.height = (Integer) animator.getAnimatedValue();
                banner.setLayoutParams(layoutParams);
                break;
        }
    }
}
