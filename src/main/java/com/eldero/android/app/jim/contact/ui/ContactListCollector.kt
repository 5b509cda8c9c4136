/*
 * Collects lists of any element type and passes each one straight to the contact RecyclerView
 * through setModels, keeping the list on screen in step with the emitted state.
 */
package com.eldero.android.app.jim.contact.ui

import com.eldero.android.platform.recyclerviewx.utils.setModels
import kotlinx.coroutines.flow.FlowCollector

/** 收集 [ContactFragment.viewStates.contactItems]。 */
internal class ContactListCollector(private val fragment: ContactFragment) :
    FlowCollector<List<*>> {
    /**
     * 每次联系人状态更新时同步到 RecyclerView。
     * @param value 联系人列表。
     */
    override suspend fun emit(value: List<*>) {
        fragment.binding.rvContact.setModels(value)
    }
}
