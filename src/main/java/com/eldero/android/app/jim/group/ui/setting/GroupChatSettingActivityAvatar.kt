/*
 * Suspends while the settings activity runs its photo chooser and discards the result.
 */
package com.eldero.android.app.jim.group.ui.setting

import com.eldero.android.app.jim.base.utils.choosePhoto

internal suspend fun chooseAvatarPhoto(activity: GroupChatSettingActivity) {
    activity.choosePhoto()
}
