/*
 * Turns image and video search records into SearchImageAndVideoResult rows placed under
 * SearchImageAndVideoTitle headers and publishes them through searchResult, with RandomOffset
 * placed after the results. Each record's group label comes from toGroup: a fixed label for the
 * current week, or otherwise a year-month string. The records of a page are grouped by label, and
 * each group contributes a title followed by its items. On load-more, a group that continues the
 * last group already shown gets no second title. clearList resets the value to null.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.utils.TimeUtils
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.data.model.search.SearchImageAndVideoResult
import com.eldero.android.app.jim.im.data.model.search.SearchImageAndVideoTitle
import com.eldero.android.app.jim.im.utils.areTimestampsInSameWeek
import com.eldero.android.platform.architecture.ui.state.StateHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat

class ChatSearchImageAndVideoStateHolder : StateHolder() {

    /**
     * Null until the first submit and again after clearList.
     */
    private val _searchResult: MutableStateFlow<List<Any>?> = MutableStateFlow(null)

    val searchResult: StateFlow<List<Any>?> = _searchResult.asStateFlow()

    fun submitList(keyword: String, list: List<ChatRecord>, isLoadMore: Boolean = false) {
        viewModelScope.launch {
            // An empty fresh search yields a list holding only RandomOffset, not null.
            if (list.isEmpty() && !isLoadMore) {
                _searchResult.value = listOf(RandomOffset())
                return@launch
            }
            // The sender falls back from extras.sendName to remark and then to name when remark is
            // empty. For example, the title for name "Ann" and an empty remark is "Ann(Ann)".
            val resultList = list.map { item ->
                SearchImageAndVideoResult(
                    msgId = item.msgId,
                    createTime = item.time,
                    avatar = item.avatar,
                    sendName = item.extras?.sendName ?: item.remark.ifEmpty { item.name },
                    title = "${item.name}(${item.remark.ifEmpty { item.name }})",
                    time = TimeUtils.formatDate6(item.time),
                    url = item.content,
                    isVideo = item.msgType == MsgType.VIDEO,
                    group = toGroup(item.time),
                    keyword = keyword
                )
            }

            // 所属分组聚合
            val groupResultCollect = resultList.groupByTo(
                mutableMapOf(),
                SearchImageAndVideoResult::group
            )

            // groupByTo with mutableMapOf keeps the order of first appearance, so groups follow
            // the page order and non-adjacent records of one group are pulled together.
            val newList: MutableList<Any> = mutableListOf()
            // Labels are unique within a page, so only the existing list needs checking to avoid a
            // duplicate title.
            groupResultCollect.forEach { (group, dataList) ->
                val resultList1: MutableList<Any> = mutableListOf()
                // 分组：标题
                val titleCondition = if (isLoadMore) {
                    // 如果是加载更多，判断已有数据中末条数据是否属于该分组，是则不添加该分组的标题
                    _searchResult.value?.takeIf { it.isNotEmpty() }?.let { raw ->
                        when (val d = raw.last()) {
                            is SearchImageAndVideoResult -> {
                                // The group's header is skipped when it matches the last group
                                // already shown, so a group spanning two pages gets a single
                                // title.
                                d.group == group
                            }

                            is SearchImageAndVideoTitle -> {
                                // Covers an existing list whose last entry is a title with no
                                // items after it.
                                d.title == group
                            }

                            is RandomOffset -> {
                                // A list ending with RandomOffset is matched against its last
                                // result item instead. With no result items, the title is added.
                                val findResult =
                                    raw.lastOrNull { it is SearchImageAndVideoResult } as? SearchImageAndVideoResult
                                // For example, [T(G1), x(G1), R] followed by a page starting with
                                // G1 gives no new G1 title.
                                findResult?.group == group
                            }

                            else -> {
                                // Any other trailing type never matches, so the title is added.
                                false
                            }
                        }
                    } ?: false
                } else {
                    // 非加载更多，直接添加分组标题
                    false
                }
                // For example, existing [..., x(G1), R] with page groups G1 and G2 gives [..., x,
                // y(G1), T(G2), z(G2), R].
                if (titleCondition.not()) resultList1.add(SearchImageAndVideoTitle(group))
                // 加入数据
                resultList1.addAll(dataList)
                newList.addAll(resultList1)
            }
            // The new page goes after the existing items and before their trailing RandomOffset,
            // which stays last. A null current value stays null.
            _searchResult.value = if (isLoadMore) {
                // Every RandomOffset is taken out of the existing list, wherever it sits, and all
                // of them are appended again after the new page.
                _searchResult.value?.let { it.filterNot { item -> item is RandomOffset } + newList + it.filterIsInstance<RandomOffset>() }
            } else {
                // A fresh search replaces the whole list and adds the titles for every group.
                newList.plus(listOf(RandomOffset()))
            }
        }
    }

    /**
     * A later load-more leaves the value null until a fresh submitList.
     */
    fun clearList() {
        viewModelScope.launch {
            _searchResult.value = null
        }
    }

    /**
     * The label is computed against the current time when the page is submitted. The year-month
     * pattern is formatted with a new SimpleDateFormat for each call, using the default locale and
     * time zone.
     */
    @SuppressLint("SimpleDateFormat")
    private fun toGroup(time: Long): String =
        if (areTimestampsInSameWeek(time, System.currentTimeMillis())) "本周"
        else SimpleDateFormat("yyyy年MM月").format(time)


}
