package com.eldero.android.app.jim.contact.ui

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import kotlinx.serialization.builtins.ListSerializer

/** 新建群聊点击处理。 */
private class CreateGroupSelectorHandler(
    private val launcher: ActivityResultLauncher<PersonSelectorScene?>,
    private val fragment: ContactFragment
) : Function1<View, Unit> {
    /**
     * 预先把当前账号写入已选集合并打开人员选择器。
     * @param view 触发点击的入口视图。
     */
    override fun invoke(view: View) {
        // The preselected list travels as a JSON string built with the shared decoder, so the
        // selector must decode it with the same SelectedItem serializer.
        launcher.launch(
            fragment.viewStates.userInfo?.let {
                // The current account goes in locked so it cannot be deselected; if userInfo is
                // null the selector launches with a null scene instead.
                PersonSelectorScene.CreateGroup(
                    selectedItems = AppConfig.jsonDecoder.encodeToString(
                        ListSerializer(SelectedItem.serializer()), listOf(
                            SelectedItem(
                                userId = it.userId,
                                name = it.name,
                                avatar = it.avatar,
                                isExternal = false,
                                isLocked = true,
                                selectedAt = System.currentTimeMillis()
                            )
                        )
                    )
                )
            }
        )
    }
}
