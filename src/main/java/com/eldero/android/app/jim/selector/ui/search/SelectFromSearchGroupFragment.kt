/*
 * Shows group search results for the keyword held by the activity-scoped search state, fetching
 * them 20 at a time. A new keyword triggers a pull-to-refresh, which resets pageNo and sends a
 * SearchGroup intent through SearchRequester on a fresh network scope. The reply arrives in
 * onReceiveMVI, which hands it to the fragment's state holder and decides whether more pages
 * exist. The shared SelectedHolder drives multi-select visibility and check marks, and request
 * failures surface through the scope's finally block as an error page or a failed load-more.
 */
package com.eldero.android.app.jim.selector.ui.search

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.style.ForegroundColorSpan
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

class SelectFromSearchGroupFragment constructor(

) : BaseJIMFragment<SelectFromSearchGroupStateHolder, PersonSelectorFragmentSearchBinding>() {

    /**
     * Scope of the request in flight; getData cancels it before starting another, so a slower
     * reply for an old keyword or page can't land after a newer one.
     */
    private var scope: GScope? = null

    internal val activityViewStates by activityViewModels<SelectFromSearchStateHolder>()

    internal val selectedStates by activityViewModels<SelectedHolder>()

    private val searchRequester by viewModels<SearchRequester>()

    internal var currentKeyword: String = ""

    /**
     * Next page to request: it starts at 1, is reset to 1 on refresh, and advances only when a
     * reply comes back with a full page.
     */
    internal var pageNo = 1

    companion object {

        fun newInstance(): SelectFromSearchGroupFragment {
            return SelectFromSearchGroupFragment()
        }

    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initStateLayout()
        initSelectorList()
    }

    override fun onReceive() {
        onReceiveMVI()
        observeSearchKeyWord()
        observeListData()
        observeToggleMode()
        observeSelectedList()
    }

    override fun onTransmit() {

    }

    /**
     * With resetPageNo true (refresh) the shown list is cleared as the request goes out; load-more
     * passes false so existing rows stay.
     */
    internal fun getData(resetPageNo: Boolean = true) {
        scope?.cancel()
        scope = newScope()
        searchRequester.transmit(scope!!, SearchIntent.SearchGroup(keyword = currentKeyword,
            pageNo = pageNo,
            pageSize = 20))
        if (resetPageNo) {
            viewStates.clearList()
        }
    }

    private fun initSelectorList() {
        binding.rvSelector.linear().divider {
            setDivider(1, true)
        }.setup {
            setCheckableType(R.layout.person_selector_item_search)
            addType<SearchGroupResult>(R.layout.person_selector_item_search)
            addType<Footer>(R.layout.person_selector_item_footer)
            onBind {
                OnBindHandler(this@setup).invoke(this)
                // The check icon is visible only while the adapter is in toggle mode, which
                // observeToggleMode keeps in step with SelectedHolder.
                findView<View>(R.id.iv_check).visibility = if (toggleMode) View.VISIBLE else View.GONE
            }
            onToggle { position, _, _ ->
                notifyItemChanged(position)
            }
            onChecked { position, checked, checkedAll ->
                notifyItemChanged(position)
                SelectionChangeHandler(this, this@SelectFromSearchGroupFragment).invoke(position, checked, checkedAll)
            }
            // In multi-select mode a click on the row or the check icon flips the item's checked
            // state; outside it the group is picked and the scene's dialog opens.
            onClick(R.id.cl_item_search_selector, R.id.iv_check, block = OnClickHandler(this, this@SelectFromSearchGroupFragment))
        }
    }

    @SuppressLint("CutPasteId")
    private fun initStateLayout() {
        binding.refreshLayout.apply {
            setEmptyLayout(com.eldero.android.app.jim.base.R.layout.im_layout_state_empty)
            setLoadingLayout(com.eldero.android.app.jim.base.R.layout.im_layout_state_content)
            setErrorLayout(com.eldero.android.app.jim.base.R.layout.im_layout_state_error)
            onLoading(GroupLoadingStateBinder)
            onEmpty {
                val emptyImageView =
                    findViewById<ImageView>(com.eldero.android.app.jim.base.R.id.iv_state)
                val tvState = findViewById<TextView>(com.eldero.android.app.jim.base.R.id.tv_state)
                emptyImageView.load(com.eldero.android.app.jim.base.R.drawable.im_ic_state_page_lost)
                // Keywords longer than four characters are cut to their first two characters, an
                // ellipsis and the last character, so "abcdefg" shows as "ab...g"; shorter
                // keywords are shown whole.
                val showKeyword =
                    if (currentKeyword.length > 4) "${currentKeyword.substring(0, 2)}...${
                        currentKeyword.last()
                    }" else {
                        currentKeyword
                    }
                // An empty keyword gets a generic message; otherwise the message quotes the
                // shortened keyword and colours it red.
                tvState.text = if (showKeyword.isEmpty()) {
                    "未获取到相关群组"
                } else {
                    "未搜索到“${showKeyword}”相关结果".replaceSpan(showKeyword) {
                        ForegroundColorSpan(Color.RED)
                    }
                }
            }
            onError(ErrorStateBinder)
            // Refresh always restarts from page 1, and it is also what a new keyword starts
            // through refreshLayout.refresh().
            onRefresh {
                pageNo = 1
                getData()
            }
            // Load-more requests the current pageNo, which the last full reply has already
            // advanced.
            onLoadMore { getData(false) }
        }
    }

    /**
     * Failures other than cancellation are handled by page: on page 1 the whole layout switches to
     * its error state, while on later pages only the load-more is finished as failed and the rows
     * already shown stay.
     */
    private fun newScope(): GScope = netLifeScope().finally { throwable ->
        if (throwable != null && throwable !is CancellationException) {
            if (pageNo == 1) {
                binding.refreshLayout.showError()
            } else {
                binding.refreshLayout.finish(false)
            }
        }
    }

    private fun observeListData() {
        scopeLife {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.searchResult.collect(GroupSearchResultCollector(this@SelectFromSearchGroupFragment))
            }
        }
    }

    private fun observeSearchKeyWord() {
        scopeLife {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each keyword from the activity's shared search state replaces the current one
                // and starts a refresh, so the search re-runs here.
                activityViewStates.searchKeyWord.collect { keyword ->
                    currentKeyword = keyword
                    binding.refreshLayout.refresh()
                }
            }
        }
    }

    private fun observeSelectedList() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedStates.selectedList.collect {
                    // Any change to the shared selection redraws every row so the check marks
                    // follow it.
                    binding.rvSelector.bindingAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun observeToggleMode() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedStates.toggleMode.collect {
                    binding.rvSelector.bindingAdapter.toggle(it)
                }
            }
        }
    }

    private fun onReceiveMVI() {
        searchRequester.receive(this) {
            when (it) {
                is SearchIntent.SearchUser -> {

                }
                is SearchIntent.SearchGroup -> {
                    // The refresh or load-more indicator is finished before the results are
                    // submitted.
                    binding.refreshLayout.finish()
                    // The last argument tells the state holder whether this reply is for a page
                    // beyond the first.
                    viewStates.submitSearchGroupList(currentKeyword,
                        it.result,
                        it.pageNo > 1)
                    // A reply shorter than pageSize marks the last page: with pageSize 20, a reply
                    // of 20 moves pageNo from 1 to 2 and keeps load-more on, while a reply of 13
                    // leaves pageNo alone and switches load-more off.
                    if (it.result.size < it.pageSize) {
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        pageNo += 1
                        binding.refreshLayout.setNoMoreData(false)
                    }
                }

                else -> {}
            }
        }
    }

}

/**
 * Suspends while collecting the keyword flow into a KeywordCollector for this fragment, until the
 * calling coroutine is cancelled; inside the class, calls to observeSearchKeyWord resolve to the
 * private member instead.
 */
internal suspend fun SelectFromSearchGroupFragment.observeSearchKeyWord() {
    activityViewStates.searchKeyWord.collect(KeywordCollector(this))
}

/**
 * Suspends while collecting the shared selected list into a GroupSelectedListCollector for this
 * fragment.
 */
internal suspend fun SelectFromSearchGroupFragment.observeSelectedList() {
    selectedStates.selectedList.collect(GroupSelectedListCollector(this))
}

/**
 * Suspends while collecting the shared toggle mode into a GroupToggleModeCollector for this
 * fragment.
 */
internal suspend fun SelectFromSearchGroupFragment.observeToggleMode() {
    selectedStates.toggleMode.collect(GroupToggleModeCollector(this))
}
