/*
 * Shows, hides and checks the soft keyboard for fields, views, activities and fragments, using
 * InputMethodManager and the window insets.
 */
package com.eldero.android.platform.softinput

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/**
 * Focuses this field and shows the soft keyboard for it; when the field is not yet laid out the
 * keyboard is asked for once it is.
 */
fun EditText.showSoftInput() {
    // requestFocus has no effect on a view that is not focusable, so both flags are set first.
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    // showSoftInput returns false when the request is not accepted; one retry is then posted to
    // run after the view's pending work, and its result is ignored.
    if (!imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)) {
        post { imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT) }
    }
}

/** Hides the soft keyboard of this view's window. */
fun View.hideSoftInput() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/** Hides the soft keyboard of this activity's window. */
fun Activity.hideSoftInput() {
    (currentFocus ?: window?.decorView)?.hideSoftInput()
}

/** Hides the soft keyboard of this fragment's activity. */
fun Fragment.hideSoftInput() {
    activity?.hideSoftInput()
}

/** Whether the soft keyboard is showing over this activity. */
fun Activity.hasSoftInput(): Boolean {
    // With no window, or with a decor view that is not attached, the insets are null and the
    // answer is false.
    val decor = window?.decorView ?: return false
    return ViewCompat.getRootWindowInsets(decor)?.isVisible(WindowInsetsCompat.Type.ime()) == true
}

/** Whether the soft keyboard is showing over this fragment's activity. */
fun Fragment.hasSoftInput(): Boolean = activity?.hasSoftInput() == true
