package com.eldero.android.chat.ui.file.folder

/**
 * A Function2 instance that provides the item layout for the file list's adapter.
 *
 * @property layout The layout resource ID for the items.
 */
class ItemLayoutProvider4(private val layout: Int) : Function2<Any, Int, Int> {
    /**
     * Returns the layout for an item.
     *
     * @param item The item.
     * @param position The item position.
     */
    override fun invoke(item: Any, position: Int): Int {
        // Both arguments are ignored, so every item, at any position, gets the same layout passed
        // in at construction.
        return layout
    }
}
