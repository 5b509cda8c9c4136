/*
 * Shows a paged list of live playbacks, either all of them or one group's, through
 * LivePlaybackAdapter. Arguments from newInstance set the user, the group, the search text and the
 * scope. Every request goes to LivePlaybackPresenter, with the scope sent as playType 1 or 2.
 * Pull-to-refresh asks for page 1 and load-more asks for pageNo + 1. Results come back through the
 * LivePlaybackContract.View methods, which replace the list, extend it or remove a row.
 */
package com.eldero.android.chat.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.base.BaseFragment
import com.eldero.android.chat.databinding.FragmentLivePlaybackBinding
import com.eldero.android.jmeeting.utils.gone
import com.eldero.android.jmeeting.utils.visible
import com.eldero.android.platform.tiptools.toast.toast

open class LivePlaybackFragment : BaseFragment<LivePlaybackPresenter, FragmentLivePlaybackBinding>(), LivePlaybackContract.View {

    private var groupId: String? = null
    private var userId: String? = null
    private var searchText: String?=null
    private var isAllLive: Boolean = false
    /**
     * Rises only in loadMore, so a load that never reaches loadMore leaves the next request on the
     * same page. After a refresh it is 1, load-more asks for 2, and loadMore moves it to 2 so the
     * next request asks for 3.
     */
    private var pageNo = 1

    private lateinit var livePlaybackAdapter: LivePlaybackAdapter

    override fun initData() {
        groupId = arguments?.getString("groupId")
        searchText = arguments?.getString("searchText")
        isAllLive = arguments?.getBoolean("isAllLive") ?: false
        // isAllLive true sends playType 1, all playbacks; false sends 2, this group's.
        presenter.requestPlayBack(userId,groupId, if (isAllLive) 1 else 2, searchText, 1)
    }

    override fun initView(view: View?) {
        // Read here because the adapter built below needs userId to decide which rows show a
        // delete button.
        userId = arguments?.getString("userId")
        binding.rvPlayback.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        livePlaybackAdapter = LivePlaybackAdapter(userId).apply {
            setOnItemClickListener { t, i ->
                openPlaybackDetail(t, i)
            }
            setOnButtonClickListener(object : LivePlaybackAdapter.OnButtonClickListener {
                override fun onDelete(id: String, position: Int) {
                    presenter.requestDelete(id, userId, position)
                }

                override fun onForward(bean: LivePlaybackBean) {
                    // A null groupId is sent as an empty string, and fixed width and height query
                    // parameters are appended to the URL. The toast appears at once, before the
                    // presenter reports anything.
                    presenter.forwardVideo(groupId ?: "", bean.downloadUrl + "?width=1280&height=720")
                    toast("已发送")
                }
            })
        }
        binding.rvPlayback.adapter = livePlaybackAdapter
        binding.listRefresh.setOnRefreshListener { requestFirstPage() }
        binding.listRefresh.setOnLoadMoreListener { requestNextPage() }
    }

    private fun requestFirstPage() {
        presenter.requestPlayBack(userId ,groupId, if (isAllLive) 1 else 2, searchText, 1)
    }

    private fun requestNextPage() {
        presenter.requestPlayBack(userId ,groupId, if (isAllLive) 1 else 2, searchText, pageNo + 1)
    }

    override fun loadMore(playbackList: List<LivePlaybackBean>) {
        pageNo++
        binding.emptyView.gone()
        livePlaybackAdapter.notifyMore(playbackList)
    }

    override fun loadRefresh(playbackList: List<LivePlaybackBean>) {
        pageNo = 1
        binding.emptyView.gone()
        livePlaybackAdapter.notifyRefresh(playbackList)
    }

    /**
     * Stops both the refresh and the load-more indicators, whichever one started the request.
     */
    override fun finishLoad() {
        binding.listRefresh.finishRefresh()
        binding.listRefresh.finishLoadMore()
        binding.emptyView.gone()
    }

    override fun deleteSucceeded(position: Int) {
        livePlaybackAdapter.notifyDelete(position)
    }

    /**
     * Stores the text so that later refresh and load-more requests keep the same filter, then asks
     * for page 1.
     */
    fun doSearch(searchText: String) {
        this.searchText = searchText
        presenter.requestPlayBack(userId ,groupId, if (isAllLive) 1 else 2, searchText, 1)
    }

    override fun setPresenter() {
        presenter = LivePlaybackPresenter()
    }

    /**
     * Clears the adapter before showing the placeholder, so no earlier rows remain behind it.
     */
    override fun showEmptyView() {
        livePlaybackAdapter.notifyRefresh(emptyList())
        binding.emptyView.visible()
    }

    override fun showErrorView() {}

    override fun toastMessage(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            toast(msg)
        }
    }

    private fun openPlaybackDetail(bean: LivePlaybackBean, position: Int) {
        ARouter.getInstance()
            .build("/chat/InternalMatterActivity")
            .withString("url", bean.imAppLiveDetailPage)
            .navigation()
    }

    override fun getBinding(inflater: LayoutInflater?, container: ViewGroup?): FragmentLivePlaybackBinding {
        return FragmentLivePlaybackBinding.inflate(inflater!!, container, false)
    }

    companion object {
        /**
         * These keys are the ones initView and initData read back; isAllLive falls back to false
         * when no arguments are set.
         */
        fun newInstance(userId: String?, groupId: String?, searchText: String?, isAllLive: Boolean): LivePlaybackFragment {
            val bundle = Bundle().apply {
                putString("userId", userId)
                putString("groupId", groupId)
                putString("searchText", searchText)
                putBoolean("isAllLive", isAllLive)
            }
            val fragment = LivePlaybackFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
