package com.eldero.android.chat.ui.file.folder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Extension function to collect search input from a [Flow] of user input.
 *
 * The collected values are passed to a [SearchInputCollector], which performs the file search
 * using the values as keywords.
 *
 * @receiver The [Flow] of user input.
 * @param scope The [CoroutineScope] in which the collection runs.
 * @param activity The [FolderSettingActivity] to which the file search results belong.
 */
suspend fun Flow<String>.collectSearchInput(
    scope: CoroutineScope,
    activity: FolderSettingActivity
) = this.collect(SearchInputCollector(scope, activity))
