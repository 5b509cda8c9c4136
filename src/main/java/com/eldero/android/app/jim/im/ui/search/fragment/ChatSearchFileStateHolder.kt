/*
 * Turns chat records from a file search into SearchFileResult rows and publishes them through
 * searchResult, with a RandomOffset element kept as the last entry of each non-null list.
 * submitList replaces the list on a fresh search and splices the new page into the current list on
 * load-more, while clearList resets the value to null. Each record's content is parsed as a URI
 * whose query parameters supply the file name and size, and fixed fallback strings are used when
 * they are missing, unusable or the URI is opaque. Both methods write the flow from coroutines
 * launched in viewModelScope.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.base.utils.TimeUtils
import com.eldero.android.app.jim.base.utils.getFileLogo
import com.eldero.android.app.jim.base.utils.toFitSize
import com.eldero.android.app.jim.im.R
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.data.model.search.SearchFileResult
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChatSearchFileStateHolder : StateHolder() {

    val userService: UserSpi? by lazy { service(UserSpi::class) }

    val imService: IMSpi? by lazy { service(IMSpi::class) }

    /**
     * Starts as null and returns to null after clearList.
     */
    private val _searchResult: MutableStateFlow<List<Any>?> = MutableStateFlow(null)

    val searchResult: StateFlow<List<Any>?> = _searchResult.asStateFlow()

    fun submitList(keyword: String, list: List<ChatRecord>, isLoadMore: Boolean = false) {
        viewModelScope.launch {
            // An empty fresh search publishes a list holding only RandomOffset, which differs from
            // the null set by clearList. An empty load-more falls through and leaves the items as
            // they were.
            if (list.isEmpty() && !isLoadMore) {
                _searchResult.value = listOf(RandomOffset())
                return@launch
            }
            val resultList = list.map { item ->
                val dataSourceUri = Uri.parse(item.content)
                // Android's Uri.getQueryParameter throws on opaque URIs, such as a scheme followed
                // by text without a slash, so those skip the lookup and use the fallback.
                val realName: String = if (!dataSourceUri.isOpaque) {
                    dataSourceUri.getQueryParameter("fileName")?.takeIf { it.isNotEmpty() }
                        ?.let { name ->
                            // 判断是不是文件夹的数据，将文件名后缀去掉
                            if (item.msgType == MsgType.FOLDER && name.contains(".")) {
                                // Only the last extension is cut, so a folder named "docs.v2.zip"
                                // becomes "docs.v2", and ".cache" becomes an empty string.
                                name.substring(
                                    0, name.lastIndexOf(".")
                                )
                            } else name
                        } ?: "未知文件"
                } else "未知文件"
                // Folders always get the folder drawable. Other types derive the logo from the
                // resolved name, including the fallback name.
                val realLogo: Int =
                    if (item.msgType == MsgType.FOLDER) R.drawable.im_ic_folder_file else realName.getFileLogo()
                val realSize: String = if (!dataSourceUri.isOpaque) {
                    dataSourceUri.getQueryParameter("fileSize")?.let { size ->
                        try {
                            size.toFitSize()
                        } catch (e: Exception) {
                            // If formatting fails, it is retried on the text before the first "?",
                            // so "2048?x" is formatted as "2048". Without a "?", null falls
                            // through to the size fallback.
                            if (size.contains("?")) {
                                val s = size.substring(0, size.indexOf("?"))
                                s.toFitSize()
                            } else {
                                null
                            }
                        }
                    } ?: "未知大小"
                } else "未知大小"
                // The time fallback is used only when formatDate11 returns null.
                val time: String = TimeUtils.formatDate11(item.time) ?: "未知时间"
                // The fallback applies when either extras or its sendName is null.
                val sendName = item.extras?.sendName ?: "未知"
                SearchFileResult(
                    msgId = item.msgId,
                    createTime = item.time,
                    fileName = realName,
                    fileLogo = realLogo,
                    fileSize = realSize,
                    publisher = sendName,
                    fileCreateTime = time,
                    keyword = keyword,
                    isFolder = item.msgType == MsgType.FOLDER
                )
            }
            // On load-more, the new items go after the existing items and before the existing
            // trailing RandomOffset, so it stays last. If the current value is null, it stays null.
            _searchResult.value = if (isLoadMore) {
                // For example, [A, B, R] with new page [C] becomes [A, B, C, R]. Whatever element
                // is last is treated as the trailer.
                _searchResult.value?.let { it.dropLast(1).plus(resultList).plus(it.takeLast(1)) }
            } else {
                // A fresh search discards any previous list.
                resultList.plus(listOf(RandomOffset()))
            }
        }
    }


    /**
     * After this, a load-more keeps the value null until a fresh submitList publishes a list.
     */
    fun clearList() {
        viewModelScope.launch {
            _searchResult.value = null
        }
    }

}
