/*
 * Receives the start, error and success of a load, each with an optional drawable.
 */
package app.image.target

import android.graphics.drawable.Drawable

interface ImageLoadCallback {
    fun onStart(drawable: Drawable?)
    fun onError(drawable: Drawable?)
    fun onSuccess(drawable: Drawable?)
}
