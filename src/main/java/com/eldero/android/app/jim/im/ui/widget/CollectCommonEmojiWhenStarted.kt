/*
 * Collects common emoji only while the activity is at least started, and restarts collection each
 * time it starts again.
 */
package com.eldero.android.app.jim.im.ui.widget

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun collectCommonEmojiWhenStarted(activity: AppCompatActivity, view: KeyboardXhsView) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectCommonEmoji(view)
    }
}
