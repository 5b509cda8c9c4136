/*
 * Shows combined user and group search results for a keyword that comes from an activity-scoped
 * state holder, in a list whose rows can be multi-selected. Each new keyword resets pageNo to 1
 * and calls getData. getData cancels the running request scope, opens a new one, sends a user
 * search and a group search of 12 items each through SearchRequester, and clears the list.
 * onReceiveMVI hands each reply to viewStates, whose searchResult flow drives both the list and
 * the loading, empty and error layouts. Toggle mode and the selected list live in the
 * activity-scoped SelectedHolder, and any change to either rebinds the rows.
 */
package com.eldero.android.app.jim.selector.ui.search

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import com.eldero.android.app.jim.base.BaseJIMFragment
import com.eldero.android.app.jim.base.data.model.Footer
import com.eldero.android.app.jim.selector.R
import com.eldero.android.app.jim.selector.data.model.SearchGroupResult
import com.eldero.android.app.jim.selector.data.model.SearchUserResult
import com.eldero.android.app.jim.selector.data.model.SelectorGroupTitle
import com.eldero.android.app.jim.selector.data.model.SelectorSearchMore
import com.eldero.android.app.jim.selector.databinding.PersonSelectorFragmentSearchBinding
import com.eldero.android.app.jim.selector.domain.SearchIntent
import com.eldero.android.app.jim.selector.domain.SearchRequester
import com.eldero.android.app.jim.selector.ui.SelectedHolder
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.models
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.spannablex.replaceSpan
import java.util.concurrent.CancellationException
import com.eldero.android.app.jim.base.R as BaseR

class SelectFromSearchAllFragment constructor() :
    BaseJIMFragment<SelectFromSearchAllStateHolder, PersonSelectorFragmentSearchBinding>() {

    companion object {
        fun newInstance() = SelectFromSearchAllFragment()
    }

    /**
     * Activity-scoped, so its searchKeyWord flow is the same one the hosting activity and its
     * other fragments use.
     */
    internal val activityViewStates: SelectFromSearchStateHolder by activityViewModels()

    /**
     * Activity-scoped, so the toggle mode and selected list read here are shared with the rest of
     * the activity.
     */
    internal val selectedStates: SelectedHolder by activityViewModels()

    private val searchRequester: SearchRequester by viewModels()

    /**
     * Read again when each reply is submitted and when the empty text is built, so both use the
     * keyword current at that moment.
     */
    internal var currentKeyword = ""

    /**
     * Only ever set to 1 in this class, so the page-1 check in newScope always lets the error
     * layout show.
     */
    internal var pageNo = 1

    /**
     * Holds the running request pair so the next getData can cancel it.
     */
    private var scope: GScope? = null

    override fun initData() = Unit

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initStateLayout()
        initSelectorList()
    }

    private fun initSelectorList() {
        binding.rvSelector.linear().divider {
            setDivider(1, true)
        }.setup {
            setCheckableType(R.layout.person_selector_item_search)
            addType<SearchUserResult>(R.layout.person_selector_item_search)
            addType<SearchGroupResult>(R.layout.person_selector_item_search)
            addType<SelectorGroupTitle>(R.layout.person_selector_item_search_group_title)
            addType<SelectorSearchMore>(R.layout.person_selector_item_search_more)
            addType<Footer>(R.layout.person_selector_item_footer)
            onBind {
                SearchAllItemBinder(this@setup).invoke(this)
                // The check mark is only shown while the list is in multi-select mode.
                itemView.findViewById<View?>(R.id.iv_check)?.visibility =
                    if (toggleMode) View.VISIBLE else View.GONE
            }
            // Rebinding the row lets onBind show or hide its check mark for the new mode.
            onToggle { position, _, _ ->
                notifyItemChanged(position)
            }
            onChecked { position, checked, _ ->
                notifyItemChanged(position)
                SelectionChangedHandler(this, this@SelectFromSearchAllFragment).invoke(position, checked, false)
            }
            // Tapping the row or its check mark changes selection in multi-select mode; outside it
            // the tap picks the row and finishes as the scene says (forward or share dialog).
            onClick(R.id.cl_item_search_selector, R.id.iv_check, block = SearchResultClickListener(this, this@SelectFromSearchAllFragment))
            onClick(R.id.cl_item_search_more, block = SearchMoreClickListener(this, this@SelectFromSearchAllFragment))
        }
    }

    @SuppressLint("CutPasteId")
    private fun initStateLayout() {
        with(binding.refreshLayout) {
            setEmptyLayout(BaseR.layout.im_layout_state_empty)
            setLoadingLayout(BaseR.layout.im_layout_state_content)
            setErrorLayout(BaseR.layout.im_layout_state_error)
            // Load-more is off, so the list grows only through the "more" row and pull-to-refresh.
            setEnableLoadMore(false)
            onLoading(LoadingStateBinder)
            onEmpty {
                val emptyImageView = findViewById<ImageView>(BaseR.id.iv_state)
                val emptyTextView = findViewById<TextView>(BaseR.id.tv_state)

                emptyImageView.load(data = BaseR.drawable.im_ic_state_page_lost)

                // Long keywords are shortened to their first two and last characters.
                val keyword: String = when {
                    // Example: "abcdef" (6 chars) becomes "ab...f"; a keyword of 4 chars or fewer
                    // is shown whole.
                    currentKeyword.length > 4 -> currentKeyword.substring(0, 2) + "..." + currentKeyword.last()
                    else -> currentKeyword
                }

                // A blank keyword gets a generic message; otherwise the shortened keyword is set
                // in bold inside the sentence.
                emptyTextView.text = if (keyword.isEmpty()) "未获取到相关联系人/群组" else "未搜索到“$keyword”相关结果".replaceSpan(keyword) { StyleSpan(Typeface.BOLD) }
            }
            onError(ErrorStateBinder)
            // Pull-to-refresh repeats the current keyword from the first page.
            onRefresh {
                pageNo = 1
                getData()
            }
        }
    }

    private fun newScope(): GScope {
        // A null error means normal completion and a cancellation comes from getData replacing the
        // scope, so only real failures reach the error layout.
        return netLifeScope().finally { error ->
            if (error == null || error is CancellationException) return@finally

            if (pageNo == 1) binding.refreshLayout.showError()
        }
    }


    fun getData() {
        // Cancelling first leaves only the latest keyword's requests in flight.
        scope?.cancel()

        val netLifeScope = newScope()

        scope = netLifeScope

        with(searchRequester) {
            // Both searches share one scope and page size, and each reply is submitted on its own
            // as it arrives.
            transmit(netLifeScope, SearchIntent.SearchUser(keyword = currentKeyword, pageNo = pageNo, pageSize = 12))

            transmit(netLifeScope, SearchIntent.SearchGroup(keyword = currentKeyword, pageNo = pageNo, pageSize = 12))
        }

        // The old rows are dropped as soon as a new search starts.
        viewStates.clearList()
    }

    /**
     * Registers the reply receiver before the observers, whose first keyword may start a search at
     * once.
     */
    override fun onReceive() {
        onReceiveMVI()
        observeSearchKeyWord()
        observeListData()
        observeToggleMode()
        observeSelectedList()
    }

    private fun onReceiveMVI() {
        // Either reply stops the refresh indicator, so it ends with whichever search answers
        // first.
        searchRequester.receive(this) { api ->
            when (api) {
                is SearchIntent.SearchUser -> {
                    binding.refreshLayout.finishRefresh()

                    viewStates.submitSearchUserList(keyword = currentKeyword, result = api.result)
                }
                is SearchIntent.SearchGroup -> {
                    binding.refreshLayout.finishRefresh()

                    viewStates.submitSearchGroupList(keyword = currentKeyword, result = api.result)
                }
                else -> return@receive
            }
        }
    }

    private fun observeSearchKeyWord() {
        scopeLife {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emitted keyword starts a fresh search from page 1, replacing any search in
                // progress.
                activityViewStates.searchKeyWord.collect { keyword ->
                    currentKeyword = keyword
                    pageNo = 1
                    getData()
                }
            }
        }
    }

    private fun observeListData() {
        scopeLife {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // null shows loading, an empty list the empty layout (its text is built from the
                // current keyword in onEmpty), otherwise the rows with their selection marks.
                viewStates.searchResult.collect(SearchResultCollector(this@SelectFromSearchAllFragment))
            }
        }
    }

    private fun observeToggleMode() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The adapter's toggle mode is the flag onBind reads to decide whether check marks
                // show.
                selectedStates.toggleMode.collect { toggleMode ->
                    binding.rvSelector.bindingAdapter.toggle(toggleMode)
                }
            }
        }
    }

    private fun observeSelectedList() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The list's contents are ignored; any change redraws every row so selections made
                // elsewhere show here.
                selectedStates.selectedList.collect {
                    binding.rvSelector.bindingAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onTransmit() = Unit
}
