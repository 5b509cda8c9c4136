/*
 * A load callback that also exposes the view receiving the image.
 */
package app.image.target

import android.view.View

interface ViewTarget<T : View> : ImageLoadCallback {
    fun getView(): T
}
