package com.eldero.android.chat.ui.file.folder

import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * A Function3 instance that handles changes to the file list.
 *
 * @property activity The [FolderSettingActivity] instance associated with the handler.
 * @property adapter The [BindingAdapter] instance used for updating the UI.
 */
class FileListChangeHandler(
    private val activity: FolderSettingActivity,
    private val adapter: BindingAdapter
) : Function3<Int, Boolean, Boolean, Unit> {
    /**
     * Called when a file list change event is triggered. Refreshes the file list,
     * redraws the adapter and updates the list's editable state.
     */
    override fun invoke(i: Int, b: Boolean, b2: Boolean) {
        // The refresh runs before notifyDataSetChanged so the adapter redraws from the updated
        // list, and editability is recomputed last against that redrawn adapter.
        activity.viewStates.refreshFileList()
        adapter.notifyDataSetChanged()
        activity.changeListEditable(adapter)
    }
}
