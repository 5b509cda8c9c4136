/*
 * Shows a group's bulletins as a paged list and lets the group owner add, edit and delete them.
 * The refresh layout drives loading: a refresh or load-more calls getData, which sends a
 * GetBulletins intent through the requester. onReceiveMVI takes the reply, then replaces or
 * appends the list in viewStates and moves the page number. The two observers redraw the list from
 * viewStates.bulletins and pass the member count from groupInfo into viewStates. The isOwner flag
 * decides whether the edit, delete and add controls are shown.
 */
package com.eldero.android.app.jim.group.ui.bulletin

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.R as BaseR
import com.eldero.android.app.jim.base.data.model.group.GroupBulletin
import com.eldero.android.app.jim.base.utils.DecisionDialogContent
import com.eldero.android.app.jim.base.utils.defaultOvalLogoRes
import com.eldero.android.app.jim.base.utils.showDecisionDialog
import com.eldero.android.app.jim.group.R
import com.eldero.android.app.jim.group.databinding.GroupActivityGroupBulletinBinding
import com.eldero.android.app.jim.group.databinding.GroupItemGroupBulletinBinding
import com.eldero.android.app.jim.group.domain.bulletin.GroupBulletinIntent
import com.eldero.android.app.jim.group.domain.bulletin.GroupBulletinRequester
import com.eldero.android.app.jim.group.utils.getFormatTimeForBulletin
import com.eldero.android.app.jim.utils.color
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.app.router.api.anno.AttrValueAutowiredAnno
import com.eldero.android.app.router.api.anno.RouterAnno
import com.eldero.android.app.router.impl.Router
import com.eldero.android.jmeeting.utils.toast
import com.eldero.android.platform.architecture.ui.fragment.dialog.DialogManager
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.layoutmanager.HoverLinearLayoutManager
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setModels
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor

/**
 * Desc: 群公告列表页
 */
@RouterAnno(hostAndPath = "group/bulletin")
class GroupBulletinActivity :
    BaseJIMActivity<GroupBulletinStateHolder, GroupActivityGroupBulletinBinding>() {

    companion object {
        /**
         * A reply with fewer than 10 bulletins ends paging; a full page of 10 moves pageNo on so
         * the next load-more asks for the following page.
         */
        private const val PAGE_SIZE = 10 // 群公告分页的页大小
    }

    /**
     * initView throws if this is still null, so the activity cannot run without a group id.
     */
    @AttrValueAutowiredAnno
    var groupId: String? = null

    /**
     * Defaults to false, so when no value is supplied the edit, delete and add controls stay
     * hidden.
     */
    @AttrValueAutowiredAnno
    var isOwner: Boolean = false

    /**
     * Scoped to this activity through viewModels(); it serves both loading and deleting, and its
     * replies come back through onReceiveMVI.
     */
    private val requester: GroupBulletinRequester by viewModels()

    override fun initView() {
        super.initView()
        statusBarColor(this, Color.WHITE)
        darkMode(this, true)

        if (groupId == null) {
            throw IllegalStateException("groupId can not be null")
        }

        initTopToolbar()
        initRefreshLayout()
        initBulletinList()
        initFloatButton()
    }

    override fun initData() {
        super.initData()
        // viewStates is given the group id before the service is bound; onDestroy unbinds the same
        // service.
        groupId?.let { viewStates.init(it) }
        viewStates.bindJIMService(this)
    }

    override fun onReceive() {
        super.onReceive()
        onReceiveMVI()
        observeBulletins()
        observeGroupInfo()
    }

    override fun onTransmit() {

    }

    /**
     * Each resume reloads from page 1, so changes made in the detail or edit pages show up on
     * return.
     */
    override fun onResume() {
        super.onResume()
        binding.refreshLayout.refresh()
    }

    /**
     * 获取 [requester] 的数据
     */
    private fun getData() {
        // Asks for the page held in viewStates.pageNo; if the request throws, the error layout
        // replaces the list.
        requester.transmit(
            // 异常捕捉
            netLifeScope().catch {
                binding.refreshLayout.showError()
            },
            // MVI 请求传递
            GroupBulletinIntent.GetBulletins(groupId ?: "", viewStates.pageNo, PAGE_SIZE)
        )
    }

    /**
     * 初始化顶部 Toolbar
     */
    private fun initTopToolbar() {
        binding.includeTopToolbar.run {
            root.setBackgroundColor(Color.WHITE)

            // The system back action and the toolbar back icon both simply finish the activity.
            onBackPressedDispatcher.addCallback {
                finish()
            }

            ivBack.onAvoidDuplicateClick {
                finish()
            }

            tvTitle.text = "群公告"
        }
    }

    /**
     * 初始化 [PageRefreshLayout]
     */
    @SuppressLint("CutPasteId")
    private fun initRefreshLayout() {
        binding.refreshLayout.run {
            setEmptyLayout(BaseR.layout.im_layout_state_empty)
            setErrorLayout(BaseR.layout.im_layout_state_error)
            // The empty and error layouts share view ids, so each callback looks them up again and
            // fills in its own image and texts.
            onEmpty {
                val ivState = findViewById<ImageView>(BaseR.id.iv_state)
                val tvState = findViewById<TextView>(BaseR.id.tv_state)
                ivState.load(BaseR.drawable.im_ic_state_page_lost)
                tvState.text = "暂无群公告"
            }
            onError {
                val ivState = findViewById<ImageView>(BaseR.id.iv_state)
                val tvState = findViewById<TextView>(BaseR.id.tv_state)
                val tvStateHint = findViewById<TextView>(BaseR.id.tv_state_hint)
                val btnRefresh = findViewById<Button>(BaseR.id.btn_refresh)
                ivState.load(BaseR.drawable.im_ic_state_server_error)
                tvState.text = "服务器出错了"
                tvStateHint.text = "服务器出错了，请稍后再试"
                btnRefresh.text = "刷新"
            }

            // 刷新
            onRefresh {
                // A refresh scrolls to the top, resets to page 1 and clears the list to null
                // before fetching. The observer ignores null, so the old screen stays until the
                // new data arrives.
                binding.rvGroupBulletin.scrollToPosition(0)
                viewStates.pageNo = 1
                viewStates.setBulletins(null)
                getData()
            }
            // 上拉加载
            onLoadMore {
                // No page reset here: pageNo was already moved forward by onReceiveMVI after the
                // last full page.
                getData()
            }
        }
    }

    /**
     * 初始化 [RecyclerView]
     */
    private fun initBulletinList() {
        binding.rvGroupBulletin.linear().divider {
            setDivider(8, true)
            setColor(color(BaseR.color.md_theme_light_background))
        }.setup {
            addType<GroupBulletin>(R.layout.group_item_group_bulletin) // ViewType 绑定

            onBind {
                val bind = getBinding<GroupItemGroupBulletinBinding>()

                val groupBulletin = getModel<GroupBulletin>()
                // 头像加载
                bind.includeGroupBulletinManage.ivIcon.load(groupBulletin.sendAvatar) {
                    crossfade(true)
                    placeholder(defaultOvalLogoRes)
                    error(defaultOvalLogoRes)
                    transformations(RoundedCornersTransformation(14f.dpToPx()))
                }
                // 名字和时间
                bind.includeGroupBulletinManage.tvPublisher.text = groupBulletin.sendName
                bind.includeGroupBulletinManage.tvTime.text =
                    "更新于 ${groupBulletin.sendTime.getFormatTimeForBulletin()}"
                // 修改和删除按钮
                if (isOwner) {
                    bind.includeGroupBulletinManage.ivEdit.visible()
                    bind.includeGroupBulletinManage.ivDelete.visible()
                } else {
                    bind.includeGroupBulletinManage.ivEdit.gone()
                    bind.includeGroupBulletinManage.ivDelete.gone()
                }
                // 内容
                bind.tvGroupBulletinContent.text = groupBulletin.content
                // 阅读状态
                bind.includeGroupBulletinStatus.pcvReadStatus.setProgress(
                    groupBulletin.readNum,
                    groupBulletin.totalNum
                )
                // Example: readNum 5 of totalNum 5 shows "全部已读", while readNum 2 of totalNum 5
                // shows "2人已读".
                bind.includeGroupBulletinStatus.tvReadStatus.text =
                    if (groupBulletin.readNum == groupBulletin.totalNum) {
                        "全部已读"
                    } else {
                        "${groupBulletin.readNum}人已读"
                    }
            }

            // 点击
            onClick(
                // ViewId 可以多选
                R.id.cl_group_bulletin_item,
                R.id.tv_group_bulletin_content,
                R.id.iv_edit,
                R.id.iv_delete
            ) { viewId ->
                val groupBulletin = getModel<GroupBulletin>()

                // A tap on the row or its text opens the detail page with the id, the owner flag
                // and the whole bulletin. The edit icon opens the editor with the bulletin
                // prefilled.
                if (viewId == R.id.cl_group_bulletin_item || viewId == R.id.tv_group_bulletin_content) {
                    Router.with(this@GroupBulletinActivity)
                        .hostAndPath("group/bulletin_detail")
                        .putString("groupId", groupId)
                        .putString("bulletinId", groupBulletin.iid)
                        .putBoolean("isOwner", isOwner)
                        .putParcelable("bulletin", groupBulletin)
                        .forward()

                } else if (viewId == R.id.iv_edit) { // 编辑
                    Router.with(this@GroupBulletinActivity)
                        .hostAndPath("group/edit_bulletin")
                        .putString("groupId", groupId)
                        .putParcelable("bulletin", groupBulletin)
                        .forward()

                } else if (viewId == R.id.iv_delete) { // 删除
                    // Confirming sends a DeleteBulletin intent and dismisses the dialog at once
                    // without waiting for the result. The row is removed only when onReceiveMVI
                    // reports success.
                    this@GroupBulletinActivity.showDecisionDialog(
                        DecisionDialogContent("提示", "是否确认删除该篇公告", "确定", "取消"),
                        {
                            requester.transmit(
                                // 异常捕捉
                                this@GroupBulletinActivity.netLifeScope().catch {
                                    // This toast covers an exception during the request; a reply
                                    // with success false is toasted separately in onReceiveMVI.
                                    toast("删除失败")
                                },
                                // MVI 请求传递
                                GroupBulletinIntent.DeleteBulletin(groupBulletin.iid)
                            )
                            DialogManager.dismiss()
                        }
                    )
                }
            }

            // Item 更新回调
            itemDifferCallback = (object : ItemDifferCallback {
                // Returns a non-null payload for every changed pair of items, so each change is
                // reported as a payload update.
                override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
                    return true
                }
            })
        }
    }

    private fun initFloatButton() {
        binding.fabAddBulletin.run {
            // Visibility and the click handler are set once during initView, based on the isOwner
            // value at that time.
            if (isOwner) {
                visible()
                onAvoidDuplicateClick {
                    Router.with(this@GroupBulletinActivity)
                        .hostAndPath("group/edit_bulletin")
                        .putString("groupId", groupId)
                        .forward()
                }
            } else {
                gone()
            }
        }
    }

    // 观察 [GroupBulletinStateHolder] 中的 [bulletins]
    private fun observeBulletins() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.bulletins.collect {
                    // An empty list shows the empty state. null, the cleared value set during
                    // refresh, is skipped, and any other list is shown as content.
                    if (it == listOf<GroupBulletin>()) {
                        binding.refreshLayout.showEmpty()
                    } else if (it != null) {
                        binding.refreshLayout.showContent()
                        binding.rvGroupBulletin.run {
                            // Records whether the first row was fully visible before the update.
                            // If the user was at the top, rows added above are scrolled into view;
                            // otherwise the current scroll position is kept.
                            val needLocate: Boolean
                            if (this.layoutManager is HoverLinearLayoutManager) {
                                val firstVisible = (this.layoutManager as HoverLinearLayoutManager)
                                    .findFirstCompletelyVisibleItemPosition()
                                needLocate = firstVisible == 0
                            } else {
                                needLocate = false
                            }

                            this.setModels(it)

                            if (needLocate) {
                                (this.layoutManager as HoverLinearLayoutManager)
                                    .smoothScrollToPosition(this, null, 0)
                            }
                        }
                    }
                }
            }
        }
    }

    // 观察 [GroupBulletinStateHolder] 中的 [groupInfo]
    private fun observeGroupInfo() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.groupInfo.collect {
                    if (it != null) {
                        // The value passed is memberNum minus one, so a group with 6 members
                        // passes 5.
                        viewStates.updateReadStatus(it.memberNum - 1)
                    }
                }
            }
        }
    }

    /**
     * 接收来自 [requester] 的反馈
     */
    private fun onReceiveMVI() {
        requester.receive(this) { intent ->
            when (intent) {
                is GroupBulletinIntent.GetBulletins -> {
                    // Stops the refresh indicator after both a refresh and a load-more, since both
                    // send GetBulletins.
                    binding.refreshLayout.finishRefresh()
                    // Page 1 replaces the list, because a refresh set pageNo to 1; any later page
                    // is appended.
                    if (viewStates.pageNo == 1) {
                        viewStates.setBulletins(intent.bulletins)
                    } else {
                        viewStates.addBulletins(intent.bulletins)
                    }
                    // Example: 7 items on page 1 turns off load-more and leaves pageNo at 1; 10
                    // items raise pageNo to 2 and keep load-more on.
                    if (intent.bulletins.size < PAGE_SIZE) {
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        viewStates.pageNo++
                        binding.refreshLayout.setNoMoreData(false)
                    }
                }

                is GroupBulletinIntent.DeleteBulletin -> {
                    // On success the bulletin is removed from viewStates by id, and the bulletins
                    // observer redraws the list.
                    if (intent.success) {
                        viewStates.removeBulletin(intent.bulletinId)
                    } else {
                        toast("删除失败")
                    }
                }

                is GroupBulletinIntent.CreateBulletin, is GroupBulletinIntent.ModifyBulletin,
                is GroupBulletinIntent.GetBulletinDetail -> {
                    // 不需要处理
                }
            }
        }
    }

    override fun onDestroy() {
        // Unbinds the service bound in initData before the base class tears down.
        viewStates.unbindJIMService(this)
        super.onDestroy()
    }

}
