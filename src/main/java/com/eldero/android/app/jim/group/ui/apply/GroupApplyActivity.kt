/*
 * Shows the user's group-join applications as a paged list and lets them agree to, reject or clear
 * applications. Every network action is sent as a GroupApplyIntent through requester.transmit, and
 * the answer comes back in onReceiveMVI. That handler feeds pages into viewStates.submitList and
 * updates the paging state. observeApplyList collects viewStates.applyList and switches the
 * refresh layout between loading, empty and content, while also rewiring the clear button.
 * initData binds the JIM service and onDestroy unbinds it; onReceive registers the MVI receiver
 * before it starts observing the list.
 */
package com.eldero.android.app.jim.group.ui.apply

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.R as BaseR
import com.eldero.android.app.jim.base.config.RequestCodeConfig
import com.eldero.android.app.jim.base.data.model.db.user.GroupNameAndIcon
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.utils.DecisionDialogContent
import com.eldero.android.app.jim.base.utils.showDecisionDialog
import com.eldero.android.app.jim.group.R
import com.eldero.android.app.jim.group.data.model.response.ApplyMsgType
import com.eldero.android.app.jim.group.data.model.response.ApplyState
import com.eldero.android.app.jim.group.data.model.response.ApplyType
import com.eldero.android.app.jim.group.data.model.response.MyApply
import com.eldero.android.app.jim.group.data.repo.GroupRepository
import com.eldero.android.app.jim.group.data.repo.toGroup
import com.eldero.android.app.jim.group.databinding.GroupActivityGroupApplyBinding
import com.eldero.android.app.jim.group.databinding.GroupItemGroupApplyBinding
import com.eldero.android.app.jim.group.domain.apply.GroupApplyIntent
import com.eldero.android.app.jim.group.domain.apply.GroupApplyRequester
import com.eldero.android.app.jim.utils.color
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.jmeeting.utils.toast
import com.eldero.android.platform.architecture.ui.fragment.dialog.DialogManager
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.models
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.serializer.intent.newTask
import com.eldero.android.platform.serializer.intent.withArguments
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.timerx.TimerX
import java.util.concurrent.TimeUnit

/**
 * 入群申请
 */
class GroupApplyActivity : BaseJIMActivity<GroupApplyStateHolder, GroupActivityGroupApplyBinding>() {

    /**
     * Activity-scoped requester; the intents transmitted here are answered through the receive
     * callback registered in onReceiveMVI, not through return values.
     */
    private val requester: GroupApplyRequester by viewModels()

    /**
     * 获取数据
     */
    private fun getData() {
        // The page number is read from viewStates and is only advanced in onReceiveMVI after a
        // full page arrives, so pageNo 1 with 20 results makes the next load-more request page 2.
        val intent =
            GroupApplyIntent.GetMyApplyList(
                pageNo = viewStates.pageNo,
                pageSize = PAGE_SIZE
            )
        requester.transmit(
            netLifeScope().catch {
                // A null exception message falls back to the generic busy text.
                toast(it.message ?: SYSTEM_BUSY)

                // With nothing shown yet, the whole list is swapped for the error layout;
                // otherwise only the pending refresh or load-more is finished as failed, so
                // existing items stay visible.
                if (binding.rvApply.models.isNullOrEmpty()) {
                    binding.refreshLayout.showError()
                } else {
                    binding.refreshLayout.finish(false)
                }
            },
            intent
        )
    }

    /**
     * 初始化选择器列表
     */
    private fun initSelectorList() {
        // Thin divider in a light grey, inset 12 on each side.
        binding.rvApply.linear().divider {
            setDivider(1, false)
            setColor("#E5E5E5")
            setMargin(12, 12, true)
        }.setup {
            // Only MyApply models get a view type and binder in this adapter.
            addType<MyApply>(R.layout.group_item_group_apply)
            onBind {
                // This local binding is the item's binding and shadows the activity binding for
                // the rest of onBind.
                val binding = getBinding<GroupItemGroupApplyBinding>()
                val model = getModel<MyApply>()

                binding.apply {
                    // Any applyMsgType other than APPLY or REPLY leaves the item views exactly as
                    // the previous bind left them.
                    when (model.applyMsgType) {
                        ApplyMsgType.APPLY -> {
                            // 显示申请消息UI
                            scopeLife {
                                // Without a cached current user the coroutine returns early, and
                                // the avatar and name are not set for this bind.
                                val userInfo =
                                    userService?.cachedCurrentUserInfo ?: return@scopeLife

                                // The cached remark and icon are tried first; only on a cache miss
                                // is the applicant fetched with the current access token and
                                // wrapped into a UserRemarkAndIcon. If that fetch also yields
                                // null, the coroutine returns without touching the views.
                                val avatar =
                                    userService?.getUserRemarkAndIcon(model.applicantId)
                                        ?: run {
                                            val user =
                                                userService?.getOtherSideUserInfo(
                                                    userInfo.accessToken,
                                                    model.applicantId
                                                ) ?: return@scopeLife

                                            UserRemarkAndIcon(
                                                user.userId,
                                                user.remark,
                                                user.name,
                                                user.avatar
                                            )
                                        }

                                ivAvatar.load(avatar.icon) {
                                    transformations(RoundedCornersTransformation(8f.dpToPx()))
                                }

                                // A non-empty remark wins; an empty remark falls back to realName.
                                tvName.text = (avatar.remark.ifEmpty { avatar.realName })
                            }

                            // INVITE shows the group and the inviter on two lines, because
                            // trimIndent strips the common indentation of the raw string; SCAN
                            // shows only the group.
                            tvApplyInfo.text =
                                when (model.applyType) {
                                    ApplyType.INVITE -> """
                                            申请加入：${model.groupName}
                                            邀请人：${model.invitorName}
                                        """.trimIndent()

                                    ApplyType.SCAN -> "申请加入：${model.groupName}"
                                }

                            // Each state sets the visibility of both panels explicitly. States
                            // outside the three handled ones leave the panels as they were from an
                            // earlier bind.
                            when (model.applyState) {
                                ApplyState.PENDING -> {
                                    includeOperation.root.visible()
                                    includeResult.root.gone()

                                    // 拒绝申请
                                    includeOperation.btnDisagree.onAvoidDuplicateClick {
                                        // Rejecting needs a reason, so it is collected in
                                        // RejectApplyActivity, and the request is only sent from
                                        // onActivityResult.
                                        RejectApplyActivity.startForResult(
                                            this@GroupApplyActivity,
                                            model.iid
                                        )
                                    }

                                    // 同意申请
                                    includeOperation.btnAgree.onAvoidDuplicateClick {
                                        // Agreeing is sent directly with the application iid; on
                                        // success onReceiveMVI calls viewStates.onAgreeSuccess.
                                        val intent =
                                            GroupApplyIntent.AgreeApply(
                                                applyIid = model.iid
                                            )

                                        requester.transmit(
                                            netLifeScope().catch {
                                                toast(it.message ?: SYSTEM_BUSY)
                                            },
                                            intent
                                        )
                                    }
                                }

                                ApplyState.PASSED -> {
                                    includeOperation.root.gone()

                                    includeResult.root.visible()
                                    includeResult.tvAgree.visible()
                                    // The label text is set explicitly because REPLY items reuse
                                    // tvAgree with other texts.
                                    includeResult.tvAgree.text = "已同意"
                                    includeResult.tvReject.gone()
                                }

                                ApplyState.REJECTED -> {
                                    includeOperation.root.gone()

                                    includeResult.root.visible()
                                    includeResult.tvAgree.gone()
                                    includeResult.tvReject.visible()
                                }

                                else -> {

                                }
                            }
                        }

                        ApplyMsgType.REPLY -> {
                            // 显示群聊回复消息UI
                            scopeLife {
                                // The group icon comes from the local name-and-icon cache first.
                                // On a miss, the group detail is fetched and both tables are
                                // saved, so later binds of the same group hit the cache.
                                var groupIcon: String? =
                                    GroupRepository.queryGroupNameAndIcon(model.groupId)?.groupIcon

                                if (groupIcon == null) {
                                    // A converted group with an empty groupId is treated as a
                                    // failed fetch, and no icon is loaded.
                                    val detail =
                                        GroupRepository.requestGroupDetail(
                                            accessToken = userService?.cachedCurrentUserInfo?.accessToken ?: "",
                                            groupId = model.groupId
                                        ).toGroup().takeIf { it.groupId.isNotEmpty() } ?: return@scopeLife

                                    GroupRepository.saveGroupInfo(detail)
                                    GroupRepository.saveGroupNameAndIcon(
                                        GroupNameAndIcon(
                                            detail.groupId,
                                            detail.groupName,
                                            detail.avatar,
                                            detail.memberNum,
                                            detail.groupState
                                        )
                                    )

                                    groupIcon = detail.avatar
                                }

                                ivAvatar.load(groupIcon) {
                                    transformations(RoundedCornersTransformation(8f.dpToPx()))
                                }
                            }
                            // Name and text are set synchronously, outside the coroutine, so they
                            // appear even when the icon lookup returns early.
                            tvName.text = model.groupName
                            // applyContent is shown under the rejection-reason label in every
                            // state, not only REJECTED.
                            tvApplyInfo.text = "拒绝理由：${model.applyContent}"

                            // Reply items never offer agree or reject buttons; only the result
                            // panel is shown.
                            includeOperation.root.gone()
                            includeResult.root.visible()

                            // Here tvAgree acts as a general status label, showing pending or
                            // passed, and tvReject gets its own text.
                            when (model.applyState) {
                                ApplyState.PENDING -> {
                                    includeResult.tvAgree.visible()
                                    includeResult.tvAgree.text = "待审核"
                                    includeResult.tvReject.gone()
                                }

                                ApplyState.PASSED -> {
                                    includeResult.tvAgree.visible()
                                    includeResult.tvAgree.text = "已通过"
                                    includeResult.tvReject.gone()
                                }

                                ApplyState.REJECTED -> {
                                    includeResult.tvAgree.gone()
                                    includeResult.tvReject.visible()
                                    includeResult.tvReject.text = "未通过"
                                }

                                else -> {

                                }
                            }
                        }

                        else -> {

                        }
                    }
                }
            }

            // 内容变化时始终返回负载，避免整项刷新
            itemDifferCallback = object : ItemDifferCallback {
                // Returns true for any pair of items, so every changed item gets a non-null
                // payload.
                override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
                    return true
                }
            }
        }
    }

    /**
     * 初始化状态布局
     */
    @SuppressLint("CutPasteId")
    private fun initStateLayout() {
        // The empty, error and loading layouts come from the base module and are customised in the
        // callbacks below.
        binding.refreshLayout.apply {
            // 设置空布局
            emptyLayout = BaseR.layout.im_layout_state_empty

            // 设置错误布局
            errorLayout = BaseR.layout.im_layout_state_error

            // 设置正在加载页面布局
            loadingLayout = BaseR.layout.im_layout_state_loading

            onLoading {
                // The loading layout contains a dialog-style block that this page hides.
                val llLoadingDialog = findViewById<LinearLayout>(BaseR.id.ll_loading_dialog)
                llLoadingDialog.gone()
            }

            onEmpty {
                // Both empty and error reuse the same image and text ids from the base layouts and
                // only swap the content.
                val ivState = findViewById<ImageView>(BaseR.id.iv_state)
                val tvState = findViewById<TextView>(BaseR.id.tv_state)

                ivState.load(BaseR.drawable.im_ic_state_no_related_data)
                tvState.text = "暂无入群申请"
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

            // 设置下拉刷新
            onRefresh {
                // Pull-to-refresh always restarts at the first page. Load-more keeps the pageNo
                // that onReceiveMVI left.
                viewStates.pageNo = 1

                getData()
            }

            // 设置加载更多
            onLoadMore {
                getData()
            }
        }
    }

    /**
     * 初始化顶部工具栏
     */
    private fun initTopToolbar() {
        binding.includeTopToolbar.apply {
            // The same background colour is also used for the status bar in initView.
            root.setBackgroundColor(color(BaseR.color.md_theme_light_background))

            // The system back action finishes the activity, the same as the back icon and text.
            onBackPressedDispatcher.addCallback {
                finish()
            }

            ivBack.onAvoidDuplicateClick {
                finish()
            }

            tvBack.onAvoidDuplicateClick {
                finish()
            }

            tvTitle.text = "入群申请"
            // The clear action starts grey; observeApplyList recolours it and replaces its click
            // handler whenever the list changes.
            tvOperation.text = CLEAR
            tvOperation.setTextColor(Color.parseColor("#999999"))
        }
    }

    /**
     * 观察申请列表
     */
    private fun observeApplyList() {
        scopeLife {
            // Collection runs only while the activity is at least STARTED and restarts after each
            // stop and start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.applyList.collect { applyList ->
                    if (applyList == null) {
                        if (binding.rvApply.models.isNullOrEmpty()) {
                            binding.refreshLayout.showLoading()
                        } else {
                            binding.refreshLayout.refresh()
                        }

                        binding.includeTopToolbar.tvOperation.apply {
                            setTextColor(Color.parseColor("#999999"))

                            // An empty handler is installed so an earlier clear action cannot fire
                            // while the list is unknown.
                            onAvoidDuplicateClick {

                            }
                        }
                    } else {
                        // The adapter is diffed against the new list instead of being replaced
                        // wholesale.
                        binding.rvApply.bindingAdapter.setDifferModels(applyList)

                        if (applyList.isEmpty()) {
                            binding.refreshLayout.showEmpty()

                            binding.includeTopToolbar.tvOperation.apply {
                                setTextColor(Color.parseColor("#999999"))

                                onAvoidDuplicateClick {

                                }
                            }
                        } else {
                            binding.refreshLayout.showContent()

                            binding.includeTopToolbar.tvOperation.apply {
                                setTextColor(Color.parseColor("#000000"))

                                // Clearing is offered only while the list has items; in every
                                // other state the button is grey with a no-op handler.
                                onAvoidDuplicateClick {
                                    this@GroupApplyActivity.showDecisionDialog(
                                        DecisionDialogContent(
                                            "",
                                            "是否清空入群申请列表",
                                            "确定",
                                            "取消"
                                        ),
                                        {
                                            // The clear request is sent and the dialog is
                                            // dismissed at once, without waiting for the result.
                                            // onReceiveMVI refreshes the list when ClearApplyList
                                            // comes back.
                                            val intent =
                                                GroupApplyIntent.ClearApplyList()

                                            requester.transmit(
                                                netLifeScope().catch {
                                                    toast(it.message ?: SYSTEM_BUSY)
                                                },
                                                intent
                                            )

                                            DialogManager.dismiss()
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 注册MVI接收器
     */
    private fun onReceiveMVI() {
        requester.receive<GroupApplyIntent>(this) {
            when (it) {
                is GroupApplyIntent.GetMyApplyList -> {
                    binding.refreshLayout.apply {
                        // Every page result goes to viewStates.submitList; the merged list then
                        // reaches the adapter through the applyList collector.
                        viewStates.submitList(it.result)

                        // finishRefresh is called for load-more results too, before the
                        // no-more-data flag is set.
                        finishRefresh()

                        if (it.pageNo == 1) {
                            // After a first-page load, a TimerX is started whose finish callback
                            // scrolls the list back to position 0.
                            TimerX(500L, 1L, TimeUnit.MILLISECONDS)
                                .finish {
                                    binding.rvApply.smoothScrollToPosition(0)
                                }.start()
                        }

                        // A short page ends paging. With pageSize 20, a 13-item page sets no more
                        // data, while a 20-item page increments pageNo for the next load-more.
                        if (it.result.size < it.pageSize) {
                            setNoMoreData(true)
                        } else {
                            viewStates.pageNo++
                            setNoMoreData(false)
                        }
                    }
                }

                is GroupApplyIntent.RejectApply -> {
                    // Only a successful rejection changes state; a failure is handled by the catch
                    // in onActivityResult.
                    if (it.result) {
                        viewStates.onRejectSuccess(it.applyIid)
                    }
                }

                is GroupApplyIntent.AgreeApply -> {
                    if (it.result) {
                        viewStates.onAgreeSuccess(it.applyIid)
                    }
                }

                is GroupApplyIntent.ClearApplyList -> {
                    // After clearing, refresh runs onRefresh, which resets pageNo to 1 and
                    // reloads.
                    binding.refreshLayout.refresh()
                }

                else -> {

                }
            }
        }
    }

    /**
     * Nothing is transmitted at startup from here; the first load is started by the refresh
     * layout.
     */
    override fun onTransmit() {}

    override fun initData() {
        super.initData()

        // The service binding is paired with the unbind in onDestroy.
        viewStates.bindJIMService(this@GroupApplyActivity)
    }

    /**
     * The toolbar, state layouts and list adapter are set up here, after the status bar colour and
     * dark mode are set.
     */
    override fun initView() {
        super.initView()

        statusBarColor(color(BaseR.color.md_theme_light_background))
        darkMode(true)

        // 初始化顶部工具栏
        initTopToolbar()

        // 初始化状态布局
        initStateLayout()

        // 初始化选择器列表
        initSelectorList()
    }

    /**
     * The startForResult API is deprecated, but it is still used for the reject flow.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the reject screen with data is handled. Both the iid and
        // the reason must be non-empty, or nothing is sent.
        if (requestCode == RequestCodeConfig.REQUEST_CODE_REJECT_APPLY && resultCode == Activity.RESULT_OK && data != null) {
            val applyIid =
                data.getStringExtra("applyIid").takeUnless { it.isNullOrEmpty() } ?: return
            val rejectReason =
                data.getStringExtra("rejectReason").takeUnless { it.isNullOrEmpty() } ?: return

            val intent =
                GroupApplyIntent.RejectApply(
                    applyIid,
                    rejectReason
                )

            requester.transmit(
                netLifeScope().catch {
                    // If the request fails, the reason the user typed is kept as a draft for that
                    // application.
                    toast(it.message ?: SYSTEM_BUSY)

                    // 请求失败时保存草稿
                    viewStates.saveDraft(applyIid, rejectReason)
                },
                intent
            )
        }
    }

    override fun onDestroy() {
        // The service is unbound before the base class tears down the activity.
        viewStates.unbindJIMService(this)
        super.onDestroy()
    }

    override fun onReceive() {
        super.onReceive()

        // 注册MVI接收器
        onReceiveMVI()

        // The receiver is registered before the list is observed.
        observeApplyList()
    }

    companion object {
        private const val CLEAR = "清空"
        private const val PAGE_SIZE = 20
        private const val SYSTEM_BUSY = "系统繁忙，请稍后再试"

        /**
         * 启动入群申请页面
         */
        fun start(context: Context) {
            // The params array is empty, so withArguments is skipped and the page needs no extras.
            val params: Array<Pair<String, Any>> = arrayOf()

            val intent =
                Intent(
                    context,
                    GroupApplyActivity::class.java
                )

            if (params.isNotEmpty()) {
                intent.withArguments(*params)
            }

            // Starting from a non-Activity context, such as an application context, requires the
            // new-task flag.
            if (context !is Activity) {
                intent.newTask()
            }

            context.startActivity(intent)
        }
    }
}
