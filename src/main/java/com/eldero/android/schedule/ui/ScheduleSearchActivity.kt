/*
 * Screen that searches schedules by keyword as the user types and lists the results in pages of
 * 10. Each text change clears the paging cursor and asks the presenter for the first page. The
 * presenter answers through showScheduleList, showScheduleListMore, showEmptyView and
 * setLastCtime. The stored cursor lastCtime is sent back by onLoadMore to fetch the next page.
 * Tapping a result routes to a page whose URL is built from that item's fields.
 */
package com.eldero.android.schedule.ui

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.eldero.android.app.jim.base.utils.TimeUtils
import com.eldero.android.base.BaseActivity
import com.eldero.android.schedule.adapter.SearchItemAdapter
import com.eldero.android.schedule.bean.SearchScheduleBean
import com.eldero.android.schedule.config.ScheduleConfig
import com.eldero.android.schedule.contract.ScheduleSearchContract
import com.eldero.android.schedule.databinding.ActivityScheduleSearchBinding
import com.eldero.android.schedule.presenter.ScheduleSearchPresenter

import com.alibaba.android.arouter.launcher.ARouter

class ScheduleSearchActivity : BaseActivity<ScheduleSearchPresenter, ActivityScheduleSearchBinding>(), ScheduleSearchContract.View {

    /**
     * Paging cursor set by setLastCtime; empty means the next request starts from the first page.
     */
    private var lastCtime:String = ""
    /**
     * Trimmed current query, kept so onLoadMore asks for further pages of the same search.
     */
    private var keyword:String = ""
    private var userId:String? = null
    private val searchItemAdapter = SearchItemAdapter()

    companion object{
        @JvmStatic
        fun start(context: Context, userId:String?){
            val intent = Intent(context, ScheduleSearchActivity::class.java)
                .putExtra("userId",userId)
            context.startActivity(intent)
        }
    }

    override fun setPresenter() {
        presenter = ScheduleSearchPresenter()
    }

    override fun initData() {
        userId = intent.getStringExtra("userId")
    }

    override fun initView() {

        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.tvCancel.setOnClickListener { onCancelClick(it) }

        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Cleared first so a new keyword starts paging over instead of continuing from the
                // old query's cursor.
                lastCtime = ""
                // Drops leading and trailing characters up to space, such as "  abc " becoming
                // "abc"; text of only blanks ends up empty and just clears the list.
                keyword = s.toString().trim { it <= ' ' }
                if(keyword.isNotEmpty()){
                    // userId comes from the "userId" extra, which start() may pass as null; then
                    // an empty id is sent.
                    presenter.requestSearch(keyword,"",10, userId.orEmpty())
                }else{
                    searchItemAdapter.notifyRefresh(mutableListOf())
                }
            }
        })

        // Load-more stays off until showScheduleList receives a full page.
        binding.listRefresh.setEnableRefresh(false)
        binding.listRefresh.setEnableLoadMore(false)
        binding.listRefresh.setOnLoadMoreListener { onLoadMore() }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = searchItemAdapter
        searchItemAdapter.setListener {
            ARouter.getInstance()
            ARouter.getInstance().build("/chat/InternalMatterActivity")
                .withString("url", ScheduleConfig.SCHEDULE_URL+"#/pages/viewSchedule/index?scheduleId="+it.scheduleId+"&time="+TimeUtils.formatDate2(it.startDate)+"&relateId="+it.relateId)
                .navigation()
        }

    }

    private fun onCancelClick(view: View) {
        onBackPressed()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onLoadMore() {
        // Sends the cursor from the last setLastCtime; the page size of 10 matches the >= 10
        // checks below.
        presenter.requestSearch(keyword,lastCtime,10, userId.orEmpty())
    }


    override fun toastMessage(msg: String) {
    }

    override fun showErrorView() {

    }

    override fun showEmptyView() {
        binding.statusView.showEmpty()
        searchItemAdapter.notifyRefresh(mutableListOf())
    }

    override fun setLastCtime(lastCtime: String?) {
        // A null or empty cursor ends paging by stopping the spinner and disabling load-more, and
        // the stored cursor keeps its old value; otherwise it is stored for the next onLoadMore.
        if(lastCtime.isNullOrEmpty()){
            binding.listRefresh.finishLoadMore()
            binding.listRefresh.setEnableLoadMore(false)
        }else{
            this.lastCtime = lastCtime
        }
    }

    override fun showScheduleList(scheduleList: MutableList<SearchScheduleBean>) {
        binding.statusView.hideView()
        // A full page hints at more results: 7 items turn load-more off, 10 turn it on.
        binding.listRefresh.setEnableLoadMore(scheduleList.size >= 10)
        searchItemAdapter.notifyRefresh(scheduleList)
    }

    override fun showScheduleListMore(scheduleList: MutableList<SearchScheduleBean>) {
        // Stops the load-more spinner, then adds the page after the existing items instead of
        // replacing them.
        binding.listRefresh.finishLoadMore()
        binding.listRefresh.setEnableLoadMore(scheduleList.size >= 10)
        searchItemAdapter.notifyMore(scheduleList)

    }

    override fun getBinding(inflater: LayoutInflater): ActivityScheduleSearchBinding {
        return ActivityScheduleSearchBinding.inflate(inflater!!)
    }

}
