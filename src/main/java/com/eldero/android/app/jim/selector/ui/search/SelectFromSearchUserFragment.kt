/*
 * Shows paged user search results for a keyword that the host activity shares, and lets the user
 * pick people from them. A keyword change from activityViewStates resets paging and calls getData,
 * which sends a request through searchRequester inside a fresh GScope. onReceiveMVI then receives
 * the result, hands it to viewStates, and either advances pageNo or marks that no more data is
 * left. Refresh and load-more in the refresh layout reuse getData. List binding, checking, clicks,
 * toggle mode and selection syncing are handed to helper classes that are given this fragment.
 */
package com.eldero.android.app.jim.selector.ui.search

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.style.StyleSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import com.eldero.android.app.jim.base.BaseJIMFragment
import com.eldero.android.app.jim.base.R as BaseR
import com.eldero.android.app.jim.base.data.model.Footer
import com.eldero.android.app.jim.selector.R
import com.eldero.android.app.jim.selector.data.model.SearchUserResult
import com.eldero.android.app.jim.selector.databinding.PersonSelectorFragmentSearchBinding
import com.eldero.android.app.jim.selector.domain.SearchIntent
import com.eldero.android.app.jim.selector.domain.SearchRequester
import com.eldero.android.app.jim.selector.ui.SelectedHolder
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.annotation.DividerOrientation
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.spannablex.replaceSpan
import java.util.concurrent.CancellationException

/**
 * Instances are created through newInstance; the public no-arg constructor lets the system recreate the fragment.
 */
class SelectFromSearchUserFragment constructor() : BaseJIMFragment<SelectFromSearchUserStateHolder, PersonSelectorFragmentSearchBinding>() {

    companion object {
        fun newInstance(): SelectFromSearchUserFragment = SelectFromSearchUserFragment()
    }

    /**
     * fragment作用域对象和当前页面关联，用来进行协程的CoroutineScope取消
     */
    private var scope: GScope? = null

    /**
     * activity共享列表视图状态数据
     */
    internal val activityViewStates by activityViewModels<SelectFromSearchStateHolder>()


    /**
     * Activity-scoped, so every fragment of the host activity gets the same SelectedHolder
     * instance.
     */
    internal val selectedStates by activityViewModels<SelectedHolder>()

    /**
     * SearchRequester是维持一个事件数据的发送接收机制
     * 它本事是个ViewModel
     */
    private val searchRequester by viewModels<SearchRequester>()

    /**
     * The last keyword acted on. Incoming keywords are compared with it so that a repeated value
     * does not start a new query, and the empty-state text is built from it.
     */
    internal var currentKeyword = ""

    /**
     * The next page to request. It starts at 1, goes back to 1 on refresh or a new keyword, and
     * rises only when a full page comes back.
     */
    internal var pageNo = 1

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initStateLayout()
        initSelectorList()
    }

    override fun onTransmit() {
    }

    override fun initData() {

    }

    override fun onReceive() {
        onReceiveMVI()
        observeSearchKeyWord()
        observeListData()
        observeToggleMode()
        observeSelectedList()
    }

    /**
     * Cancelling the previous scope stops the older request before the new one starts. The
     * CancellationException this raises is ignored in newScope. Load-more passes clear = false so
     * new results are added to the list already shown.
     */
    internal fun getData(clear: Boolean = true) {
        scope?.cancel()
        scope = newScope()
        // The page size of 20 comes back as intent.pageSize, which onReceiveMVI uses to decide
        // whether more pages exist.
        searchRequester.transmit(scope!!, SearchIntent.SearchUser(currentKeyword, pageNo, 20))
        // The list is emptied straight away, while the new request is still running.
        if (clear) viewStates.clearList()
    }


    private fun initSelectorList() {
        binding.rvSelector.linear().divider {
            orientation = DividerOrientation.VERTICAL
            setDivider(1, true)
            setColor(android.graphics.Color.WHITE)
        }.setup {
            setCheckableType(R.layout.person_selector_item_search)
            addType<SearchUserResult>(R.layout.person_selector_item_search)
            addType<Footer>(R.layout.person_selector_item_footer)
            onBind(SearchItemBinder(this))
            onToggle { _, _, _ ->

            }
            onChecked(SearchItemSelectListener(this, this@SelectFromSearchUserFragment))
            onClick(R.id.cl_item_search_selector, R.id.iv_check, block = SearchItemClickHandler(this, this@SelectFromSearchUserFragment))
        }
    }


    @SuppressLint("CutPasteId")
    private fun initStateLayout() {
        //init pagerefresh layout states
        binding.refreshLayout.apply {
            setEmptyLayout(BaseR.layout.im_layout_state_empty)
            setLoadingLayout(BaseR.layout.im_layout_state_content)
            setErrorLayout(BaseR.layout.im_layout_state_error)
            onLoading(SearchUserLoadingLayout)
            onEmpty { _ ->
                val ivState = findViewById<ImageView>(BaseR.id.iv_state)
                val tvState = findViewById<TextView>(BaseR.id.tv_state)
                ivState.load(BaseR.drawable.im_ic_state_page_lost)
                // Keywords longer than 4 characters are shortened to their first two characters,
                // "..." and the last character, so "zhangsan" becomes "zh...n". Keywords of 4
                // characters or fewer are kept whole.
                val contentString =
                    if (currentKeyword.length > 4) currentKeyword.substring(0, 2) + "..." + currentKeyword.last() else currentKeyword
                // An empty keyword gets a fixed message. Otherwise the shortened keyword is set in
                // bold inside the "no results" message.
                tvState.text =
                    if (contentString.isEmpty()) "未获取到相关联系人" else "未搜索到“${contentString}”相关结果".replaceSpan(contentString) {
                        StyleSpan(Typeface.BOLD)
                    }
            }
            onError(SearchUserErrorLayout)
            onRefresh {
                // Refresh starts again from page 1 and clears the list through getData's default.
                pageNo = 1
                getData()
            }
            onLoadMore {
                // Load-more keeps pageNo, which onReceiveMVI already moved forward after the last
                // full page.
                getData(false)
            }
        }
    }

    private fun newScope(): GScope {
        return netLifeScope()
            .finally { throwable: Throwable? ->
                throwable?.let {
                    // Cancellation is expected whenever getData replaces the scope, so it is not
                    // shown as an error.
                    if (it is CancellationException) {
                        return@finally
                    }
                    // If the first page fails, the whole layout switches to the error state. A
                    // later page failing only ends the load-more as failed and keeps the items
                    // already loaded.
                    if (pageNo == 1) binding.refreshLayout.showError() else binding.refreshLayout.finish(false)
                }
            }
    }

    private fun observeListData() {
        scopeLife {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // drops below.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SearchUserListObserver(this@SelectFromSearchUserFragment).observe()
            }
        }
    }

    private fun observeSearchKeyWord() {
        scopeLife {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                activityViewStates.searchKeyWord.collect { keyWord: String ->
                    if (keyWord != currentKeyword) {
                        currentKeyword = keyWord
                        pageNo = 1
                        if (keyWord.isNotEmpty()) {
                            getData()
                        } else {
                            // For an empty keyword no request is sent. The list is cleared and the
                            // no-more-data flag is reset so a later keyword can load more pages.
                            pageNo = 1
                            binding.refreshLayout.setNoMoreData(false)
                            viewStates.clearList()
                        }
                    }
                }
            }
        }
    }


    private fun onReceiveMVI() {
        searchRequester.receive(this) { intent: SearchIntent ->
            when (intent) {
                is SearchIntent.SearchUser -> {
                    binding.refreshLayout.finish()
                    // Results are added to the list when intent.pageNo is above 1 and replace it
                    // on the first page.
                    viewStates.submitSearchUserList(currentKeyword,
                        intent.result,
                        intent.pageNo > 1)
                    // For example, 20 results with a page size of 20 raise pageNo and allow
                    // load-more. 7 results mark the end and leave pageNo unchanged.
                    if (intent.result.size < intent.pageSize) binding.refreshLayout.setNoMoreData(true) else {
                        pageNo++
                        binding.refreshLayout.setNoMoreData(false)
                    }
                }
                is SearchIntent.SearchGroup -> {
                }
            }
        }
    }


    private fun observeToggleMode() {
        scopeLife {
            // Tied to the fragment's own lifecycle rather than viewLifecycleOwner, unlike the list
            // and keyword observers.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                ToggleModeObserver(this@SelectFromSearchUserFragment).observe()
            }
        }
    }

    private fun observeSelectedList() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                SelectedListObserver(this@SelectFromSearchUserFragment).observe()
            }
        }
    }
}
