/*
 * Keeps the hierarchy's selected-state store in step with a row's check toggle. Given an adapter
 * position and the new checked flag, it adds or removes the group or contact at that position.
 * Models of any other type are ignored, and the third callback argument is unused.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import com.eldero.android.app.jim.base.data.model.user.UCenterContact
import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * 联系人选择状态改变
 */
class CheckedItemHandler (
    private val adapter: BindingAdapter,
    private val hierarchy: SelectFromHierarchy
): (Int, Boolean, Boolean)->Unit by(handler@{ position, isCheck, _ ->
    when (val model = adapter.getModel<Any>(position)) {
        is UCenterGroup -> {
            // A row whose enSelected is false leaves the store untouched, so toggling it can
            // neither add nor remove the model.
            if (!model.enSelected) return@handler

            with(hierarchy.selectedStates) {
                if (isCheck) addUCenterGroup(model)
                else removeUCenterGroup(model)
            }
        }
        is UCenterContact -> {
            if (!model.enSelected) return@handler

            with(hierarchy.selectedStates) {
                if (isCheck) addUCenterContact(model)
                else removeUCenterContact(model)
            }
        }
    }
})
