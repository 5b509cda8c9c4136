/*
 * Shows the live streams that are currently running and lets the user join one. initData binds the
 * JIM service through the state holder, and onDestroy unbinds it. The list is requested on every
 * resume and whenever a RefreshOngoingLivesEvent arrives. The list is also collected from a state
 * flow while the screen is started: null shows loading, an empty list shows the empty view, and
 * anything else fills the RecyclerView. Tapping an item asks the service to enter that room first,
 * and only then opens its URL.
 */
package com.eldero.android.app.jim.live.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import coil.transform.RoundedCornersTransformation
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.data.model.live.LiveInfo
import com.eldero.android.app.jim.live.R
import com.eldero.android.app.jim.live.databinding.LiveActivityOngoingLivesBinding
import com.eldero.android.app.jim.live.databinding.LiveItemOngoingLivesBinding
import com.eldero.android.app.jim.utils.color
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.platform.eventbus.receiveEventLive
import com.eldero.android.platform.network.utils.scopeNetLife
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setModels
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.serializer.intent.newTask
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.tiptools.toast.toast

/**
 * ### [OngoingLivesActivity]
 * 进行中的直播列表。
 */
class OngoingLivesActivity : BaseJIMActivity<OngoingLivesStateHolder, LiveActivityOngoingLivesBinding>() {

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, OngoingLivesActivity::class.java)
            // Starting an activity from a non-Activity context needs the new-task flag, so that
            // flag is added only in that case.
            if (context !is Activity) intent.newTask()
            context.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        // Binding here must pair with the unbind in onDestroy, because the click handler and list
        // requests go through the live service it provides.
        viewStates.bindJIMService(this)
    }

    override fun initView() {
        super.initView()
        this.statusBarColor(this.color(com.eldero.android.app.jim.base.R.color.md_theme_light_background))
        this.darkMode(true)
        initTopToolbar()
        initOngoingLives()
    }

    override fun onDestroy() {
        // Unbinds before super.onDestroy so the service is released while the activity is still
        // intact.
        viewStates.unbindJIMService(this)
        super.onDestroy()
    }

    override fun onTransmit() {}
    override fun onReceive() {
        super.onReceive()
        receiveEventLive<RefreshOngoingLivesEvent> {
            viewStates.requestOngoingLiveList()
        }
        scopeNetLife {
            // Collection stops when the activity leaves STARTED and begins again on each return,
            // so the view is only touched while visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.ongoingLives.collect {
                    // A null value means the list has not loaded yet, which is different from an
                    // empty result.
                    if (it == null) {
                        binding.refreshLayout.showLoading(null, false)
                    } else if (it.isEmpty()) {
                        binding.refreshLayout.showEmpty()
                    } else {
                        binding.refreshLayout.showContent()
                        binding.rvLives.setModels(it)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing in onResume also reloads the list after the user comes back from a live room.
        viewStates.requestOngoingLiveList()
    }

    private fun initTopToolbar() {
        binding.includeTopToolbar.run {
            // Both the system back action and the toolbar icon just finish the activity.
            onBackPressedDispatcher.addCallback { finish() }
            ivBack.onAvoidDuplicateClick { finish() }
            tvTitle.text = "正在进行的直播"
        }
    }

    private fun initOngoingLives() {
        binding.rvLives.linear().divider {
            setDivider(1, false)
            setColor("#E8E8E8")
            setMargin(20, 0, true)
        }.setup {
            // Only LiveInfo models are registered, so any model passed to setModels must be a
            // LiveInfo.
            addType<LiveInfo>(R.layout.live_item_ongoing_lives)
            onBind {
                val m = getModel<LiveInfo>()
                val b = getBinding<LiveItemOngoingLivesBinding>()
                b.tvLiveTitle.text = m.liveTitle
                // Teams follow the anchor name after a prefix and are joined by a separator, so
                // anchor A with teams X and Y gives A, the prefix, then X, separator, Y. A null or
                // empty team list leaves just the anchor name.
                b.tvSource.text = m.anchorName + "${
                    buildString {
                        m.teamList?.forEachIndexed { i, it ->
                            if (i == 0) append("  来自：")
                            append(it.teamName)
                            if (i != m.teamList!!.size - 1) append("、")
                        }
                    }
                }"
                b.ivLiveCover.load(m.liveCoverPic) {
                    crossfade(true)
                    placeholder(R.drawable.live_ic_live_default)
                    // The same default drawable is shown while loading and on failure.
                    error(R.drawable.live_ic_live_default)
                    transformations(RoundedCornersTransformation(4f.dpToPx()))
                }
            }
            onClick(R.id.rl_live_item) {
                val m = getModel<LiveInfo>()
                scopeNetLife {
                    // The check against true also fails when liveService is null, so an unbound
                    // service shows the same toast.
                    if (viewStates.liveService?.enterLiveRoom(m.liveId) != true) {
                        "网络带宽不足，请稍后再试！".toast()
                        return@scopeNetLife
                    }
                    val url = viewStates.liveService?.getLiveRoomUrl(m.liveId)
                    // A null or empty URL means no navigation and no message.
                    url.takeUnless { it.isNullOrEmpty() }?.let {
                        ARouter.getInstance().build("/chat/InternalMatterActivity").withString("url", it).navigation()
                    }
                }
            }
            // Always report a change payload so items are partially rebound
            itemDifferCallback = object : ItemDifferCallback {
                override fun getChangePayload(oldItem: Any, newItem: Any): Any? = true
            }
        }
    }

    /**
     * The event carries no data; posting it only makes this screen request the list again.
     */
    object RefreshOngoingLivesEvent
}
