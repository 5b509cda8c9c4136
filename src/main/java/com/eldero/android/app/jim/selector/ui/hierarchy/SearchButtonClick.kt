/*
 * Opens the search-based selection screen through the given launcher. It passes the current toggle
 * mode, the scene, the selected items encoded as a JSON list of SelectedItem, and
 * SelectableFrom.USER.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.contact.SelectFromSearchInput
import com.eldero.android.app.jim.base.data.model.contact.SelectableFrom
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import kotlinx.serialization.builtins.ListSerializer

/**
 * 选人-从组织架构选人中搜索按钮激活，进入搜索选人
 */
internal class SearchButtonClick constructor(
    private val selectFromSearchLauncher: ActivityResultLauncher<SelectFromSearchInput>,
    private val hierarchy: SelectFromHierarchy
) :
    Function1<View, Unit> {
    /**
     * The selection travels as a JSON string, so the receiving screen must decode it with the same
     * list serializer; an empty selection encodes as an empty array.
     */
    override fun invoke(it: View) {
        //跳转搜索选人界面
        selectFromSearchLauncher.launch(
            SelectFromSearchInput(
                hierarchy.selectedStates.toggleMode.value,
                hierarchy.selectedStates.selectScene,
                AppConfig.jsonDecoder.encodeToString(
                    ListSerializer(SelectedItem.serializer()),
                    hierarchy.selectedStates.selectedList.value.values.toList()
                ),
                SelectableFrom.USER
            )
        )
    }
}
