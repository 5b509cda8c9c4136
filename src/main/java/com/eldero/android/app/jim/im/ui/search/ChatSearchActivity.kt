/*
 * Runs the chat-history search screen: start() packs the chat type, ids, group name and message
 * type into intent extras, and the bundle-delegated fields read them back. initView styles the
 * status bar, wires the search box and builds a ViewPager2 of the state holder's fragments, linked
 * to the tab layout. Search text is passed on to viewStates.updateSearchKeyword. initData copies
 * the extras into the state holder and picks the opening page from msgType. onDestroy undoes the
 * pager callback and the tab mediator.
 */
package com.eldero.android.app.jim.im.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color

import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.adapter.JIMPagerAdapter
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.im.databinding.ImActivityChatSearchBinding
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.network.utils.debounce
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.serializer.intent.newTask
import com.eldero.android.platform.serializer.intent.withArguments
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor

import kotlinx.coroutines.flow.distinctUntilChanged

import kotlinx.coroutines.Dispatchers

/**
 * 聊天记录搜索主Activity
 */
class ChatSearchActivity : BaseJIMActivity<ChatSearchStateHolder, ImActivityChatSearchBinding>() {

    /**
     * These key strings match the names of the bundle-delegated properties declared below.
     */
    companion object {
        private const val CHAT_TYPE = "chatType"
        private const val ID = "id"
        private const val GROUP_ID = "groupId"
        private const val GROUP_NAME = "groupName"
        private const val MSG_TYPE = "msgType"

        /**
         * Null ids are still put into the arguments, and msgType defaults to UNKNOWN, which
         * initData treats as no preselected page.
         */
        fun start(
            context: Context,
            chatType : ChatType,
            id: String? = null,
            groupId: String? = null,
            groupName: String? = null,
            msgType: MsgType = MsgType.UNKNOWN
        ) {
            val params = arrayOf(
                CHAT_TYPE to chatType,
                ID to id,
                GROUP_ID to groupId,
                GROUP_NAME to groupName,
                MSG_TYPE to msgType
            )
            val intent = Intent(context, ChatSearchActivity::class.java)
            if (params.isNotEmpty()) {
                intent.withArguments(*params)
            }
            // 非Activity上下文启动时需要新任务栈
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
        }
    }

    /**
     * Kept so onDestroy can detach it; stays null until initViewPager runs.
     */
    private var mediator: TabLayoutMediator? = null


    override fun onTransmit() {


    }

    /**
     * 第一次打开此页面类型
     */
    private val chatType by bundle<ChatType>()
    private val id by bundle<String>()
    private val groupId by bundle<String>()
    private val groupName by bundle<String>()
    private val msgType by bundle<MsgType>()

    /**
     * ViewPager翻页时同步选中对应Tab
     */
    private val changeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position), true)
        }
    }

    private fun initSearchView() {
        val includeSearch = binding.includeSearch
        // Back finishes the activity, and the Cancel button goes through the same dispatcher, so
        // both leave by one path.
        onBackPressedDispatcher.addCallback { finish() }
        includeSearch.tvCancel.onAvoidDuplicateClick {
            onBackPressedDispatcher.onBackPressed()
        }
        includeSearch.jetSearch.hint = "聊天记录"
        val search = includeSearch.jetSearch
        // The platform debounce extension gets a 200 ms value, and distinctUntilChanged drops a
        // keyword equal to the previous one, so re-entering the same text starts no new search.
        val keywordFlow = search.debounce(200L).distinctUntilChanged()
        // Collection runs on the main dispatcher until ON_DESTROY, so viewStates is updated on the
        // UI thread and stops with the screen.
        GScope(this, Lifecycle.Event.ON_DESTROY, Dispatchers.Main).launch {
            keywordFlow.collect { txt ->
                viewStates.updateSearchKeyword(txt)
            }
        }
    }

    private fun initViewPager() {
        binding.viewPager.run {
            // 预加载当前页的相邻页面
            offscreenPageLimit = 1
            // Pages come from viewStates.fragments while tab titles are looked up by the same
            // position in viewStates.tabTitles, so both lists must match in length and order.
            adapter = JIMPagerAdapter(
                this@ChatSearchActivity.supportFragmentManager,
                viewStates.fragments,
                this@ChatSearchActivity.lifecycle
            )
            registerOnPageChangeCallback(changeCallback)
        }
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = viewStates.tabTitles[position]
        }.apply { attach() }
    }

    override fun initData() {
        super.initData()

        /**
         * 初始化数据
         * 如果有初始的页面
         */
        chatType?.also { viewStates.chatType = it }
        id?.also { viewStates.otherSideUserId = it }
        groupId?.also { viewStates.groupId = it }
        groupName?.also { viewStates.groupName = it }

        // The message type maps to a page: FILE or FOLDER to 1, IMAGE or VIDEO to 2, LINK to 3,
        // anything else to 0. For example, IMAGE opens page 2 without animation. A null or UNKNOWN
        // type leaves the pager where it is.
        if (msgType != null && msgType != MsgType.UNKNOWN){
            when(msgType){
                MsgType.FILE->{
                    binding.viewPager.setCurrentItem(1, false)
                }
                MsgType.FOLDER->{
                    binding.viewPager.setCurrentItem(1, false)
                }
                MsgType.IMAGE->{
                    binding.viewPager.setCurrentItem(2, false)
                }
                MsgType.VIDEO->{
                    binding.viewPager.setCurrentItem(2, false)
                }
                MsgType.LINK->{
                    binding.viewPager.setCurrentItem(3, false)
                }
                //其余默认是文本页
                else->{
                    binding.viewPager.setCurrentItem(0, false)
                }
            }
        }
    }

    override fun initView() {
        super.initView()

        statusBarColor(Color.WHITE)
        darkMode(true)

        initSearchView()
        initViewPager()
    }

    override fun onDestroy() {
        // The page callback and the mediator are released before super.onDestroy, so neither keeps
        // reacting to the pager as the screen is torn down.
        binding.viewPager.unregisterOnPageChangeCallback(changeCallback)
        mediator?.detach()
        super.onDestroy()
    }
}
