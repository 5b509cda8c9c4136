/*
 * A Coil image target that sets a successfully loaded drawable as the given ConstraintLayout's
 * background; the start and error callbacks leave the layout unchanged.
 */
package com.eldero.android.app.jim.user.ui.profile

import android.graphics.drawable.Drawable

import androidx.constraintlayout.widget.ConstraintLayout

import coil.target.Target

internal class BackgroundImageCallback(
    private val layout: ConstraintLayout
) : Target {
    override fun onStart(drawable: Drawable?) {

    }

    override fun onError(drawable: Drawable?) {

    }

    override fun onSuccess(drawable: Drawable) {
        layout.background = drawable
    }
}
