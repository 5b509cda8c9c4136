package com.eldero.android.chat.ui.file.folder

import com.eldero.android.chat.data.bean.response.FolderItem

import java.util.Locale

/**
 * A filter used to search for files in a folder based on a keyword.
 *
 * @property keyWord The keyword used for searching.
 */
class SearchFileFilter(private val keyWord: String) : Function1<FolderItem, Boolean> {
    /**
     * Called when searching for a file in a folder.
     *
     * @param item The folder item being searched.
     * @return True if the folder item name contains the keyword, ignoring case, false otherwise.
     */
    override fun invoke(item: FolderItem): Boolean {
        // Both sides are uppercased with the root locale so the match ignores case the same way on
        // every device locale; a null name never matches a non-empty keyword.
        return (item.fullName?.uppercase(Locale.ROOT) ?: "").contains(keyWord.uppercase(Locale.ROOT), false)
    }
}
