/*
 * Handles the new-group click by opening the person selector in its CreateGroup scene with the
 * current account already selected. The initial member list is sent as a JSON string: a
 * one-element SelectedItem list encoded with AppConfig.jsonDecoder and ListSerializer. That item
 * copies the user's id, name and avatar and records the click time as selectedTime.
 */
package com.eldero.android.app.jim.contact.ui

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import kotlinx.serialization.builtins.ListSerializer

/** 新建群聊点击处理。 */
internal class CreateGroupSelectorHandler(
    private val launcher: ActivityResultLauncher<PersonSelectorScene>,
    private val fragment: ContactFragment
) : Function1<View, Unit> {
    /**
     * 预先把当前账号写入已选集合并打开人员选择器。
     * @param view 触发点击的入口视图。
     */
    override fun invoke(view: View) {
        // Both lets chain on nulls: a missing userInfo yields null, so launcher.launch is never
        // called.
        fragment.viewStates.userInfo?.let {
                // The current account goes in locked so it cannot be deselected; without userInfo
                // the selector is not opened.
                PersonSelectorScene.CreateGroup(
                    initialMembers = AppConfig.jsonDecoder.encodeToString(
                        ListSerializer(SelectedItem.serializer()), listOf(
                            SelectedItem(
                                id = it.userId,
                                name = it.name,
                                avatar = it.avatar,
                                enSelected = false,
                                selectedTime = System.currentTimeMillis()
                            )
                        )
                    )
                )
            }?.let(launcher::launch)
    }
}
