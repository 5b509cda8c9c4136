/*
 * Declares an empty singleton object with no state or behavior.
 */
package com.eldero.android.app.jim.im.ui.adapter

object CollapseFooter {
}
