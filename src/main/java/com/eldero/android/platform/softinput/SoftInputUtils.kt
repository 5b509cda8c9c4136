package com.eldero.android.platform.softinput

import android.app.Activity
import android.widget.EditText
import androidx.fragment.app.Fragment

// The same operations taking the activity, fragment or field as a parameter.

/** Shows the soft keyboard for [editText]. */
fun showSoftInput(editText: EditText) = editText.showSoftInput()

/** Hides the soft keyboard of [activity]. */
fun hideSoftInput(activity: Activity) = activity.hideSoftInput()

/** Hides the soft keyboard of [fragment]'s activity. */
fun hideSoftInput(fragment: Fragment) = fragment.hideSoftInput()

/** Whether the soft keyboard is showing over [activity]. */
fun hasSoftInput(activity: Activity): Boolean = activity.hasSoftInput()

/** Whether the soft keyboard is showing over [fragment]'s activity. */
fun hasSoftInput(fragment: Fragment): Boolean = fragment.hasSoftInput()
