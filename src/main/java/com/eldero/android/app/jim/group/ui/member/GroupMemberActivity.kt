/*
 * Shows one group's members in a searchable list with swipe-to-remove, and lets the user invite
 * people through a person selector. Every fetch goes through getData, which sends a
 * GetAllGroupMember intent to the requester; the reply arrives in onReceive, is stored with
 * viewStates.setMemberList, and the collected memberList flow then drives the adapter, the
 * loading/empty/content state and the member count in the title. Emissions of refreshTag call
 * refreshLayout.refresh, whose onRefresh handler calls getData again with the current search text.
 * The groupId extra is required: initData dereferences it with !! and initView checks it. The
 * service bound in initData is unbound in onDestroy.
 */
package com.eldero.android.app.jim.group.ui.member

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.contact.SelectIncludeMySelfOutput
import com.eldero.android.app.jim.base.data.model.group.GroupMemberFromAll
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.data.model.selector.SelectedType
import com.eldero.android.app.jim.base.utils.DecisionDialogContent
import com.eldero.android.app.jim.base.utils.showDecisionDialog
import com.eldero.android.app.jim.group.R as GroupR
import com.eldero.android.app.jim.group.databinding.GroupActivityGroupMemberBinding
import com.eldero.android.app.jim.group.databinding.GroupItemGroupMemberBinding
import com.eldero.android.app.jim.group.domain.member.GroupMemberIntent
import com.eldero.android.app.jim.group.domain.member.GroupMemberRequester
import com.eldero.android.app.jim.group.ui.widget.GroupMemberSwipeMenuListener
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.ifFalse
import com.eldero.android.app.jim.utils.ifTrue
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.jmeeting.utils.toast
import com.eldero.android.platform.architecture.ui.fragment.dialog.DialogManager
import com.eldero.android.platform.network.utils.debounce
import com.eldero.android.platform.network.utils.launchIn
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.serializer.intent.openActivity
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.swipelayout.ActionBindHelper
import com.eldero.android.platform.swipelayout.SwipeAction
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import com.eldero.android.platform.tiptools.toast.toast

/**
 * Screen state lives in viewStates (GroupMemberStateHolder) and network work goes through
 * requester, so views here only render state and send intents.
 */
class GroupMemberActivity : BaseJIMActivity<GroupMemberStateHolder, GroupActivityGroupMemberBinding>() {
    companion object {
        /**
         * The same key is written by start and read by the groupId delegate, so the two must stay
         * equal.
         */
        private const val GROUP_ID = "groupId"

        fun start(
            context: Context,
            groupId: String
        ) {
            // Passes the group id as an intent extra; callers must supply a non-empty id, because
            // an absent extra makes initData throw.
            context.openActivity<GroupMemberActivity>(GROUP_ID to groupId)
        }

        /**
         * Used only to size the recycled view pool for member rows, since load-more is turned off
         * and the whole list arrives in one request.
         */
        private const val PAGE_SIZE = 20

        /**
         * Label for the toolbar operation button, which is set only when a selector launcher was
         * registered.
         */
        private const val CONFIRM = "添加"
    }

    val requester by viewModels<GroupMemberRequester>()
    /**
     * Nullable because it comes from the launching intent; the fallbacks to "" further down are
     * never reached once initData has passed.
     */
    val groupId: String? by bundle<String>(GROUP_ID)

    /**
     * With an empty keyword the request asks for all members. A failure ends the refresh as
     * unsuccessful, and a success is handled in onReceive's GetAllGroupMember branch, which also
     * ends the refresh.
     */
    fun getData(keyword: String = "") {
        requester.transmit(
            netLifeScope().catch { binding.refreshLayout.finish(false) },
            GroupMemberIntent.GetAllGroupMember(
                groupId = groupId ?: "", keyword = keyword
            )
        )
    }

    /**
     * 初始化搜索栏
     */
    private fun initSearchBar() {
        val searchInclude = binding.includeSearch
        searchInclude.etSearch.hint = "搜索群成员"
        // Text changes are debounced and deduplicated, so a burst of typing followed by a pause
        // sends one request, and a pause that leaves the same text sends none.
        searchInclude.etSearch.debounce(200).distinctUntilChanged().launchIn(this) {
            getData(it)
        }
    }

    /**
     * 初始化列表
     */
    private fun initSelectorList() {
        // A single helper is shared by all rows and keyed by member id, so opening one row's menu
        // can close the menus of the others.
        val binder = ActionBindHelper()
        // The delete id is what onActionClicked matches on; one action instance is reused for
        // every removable row.
        val removeAction = SwipeAction
            .withBackgroundColor(
                GroupR.id.delete,
                -1,
                text = "删除",
                backgroundColor = 0xFFF22929.toInt()
            )
        binding.rvMember.run {
            setHasFixedSize(true)
            val recycledViewPool = RecyclerView.RecycledViewPool()
            // Lets up to PAGE_SIZE member row views be kept for reuse instead of the default pool
            // size.
            recycledViewPool.setMaxRecycledViews(GroupR.layout.group_item_group_member, PAGE_SIZE)
            this.setRecycledViewPool(recycledViewPool)
            linear().divider {
                setDivider(1, false)
                setColor("#E5E5E5")
                setMargin(56, 0, true)
            }.setup {
                addType<GroupMemberFromAll>(GroupR.layout.group_item_group_member)
                onBind {
                    getBinding<GroupItemGroupMemberBinding>().run {
                        val model = getModel<GroupMemberFromAll>()
                        ivAvatar.load(model.icon) {
                            val radius = 4f.dpToPx()
                            transformations(RoundedCornersTransformation(radius, radius, radius, radius))
                        }
                        val remark = model.remark
                        // Shows the remark when one exists, otherwise the name, and always adds
                        // the name in full-width brackets, e.g. remark "" and name "Li" gives
                        // "Li（Li）", remark "Boss" gives "Boss（Li）". The same string becomes the
                        // removal dialog's content.
                        val name =
                            "${if (remark.isEmpty()) model.name else remark}（${model.name}）"
                        tvName.text = name
                        tvIdentity.apply {
                            // Rows with an empty role hide the identity badge; the else branch has
                            // to make it visible again because recycled rows may have hidden it.
                            model.role.isEmpty().ifTrue { gone() }.ifFalse {
                                visible()
                                text = model.role
                            }
                        }
                        // Rows whose role is "群主" are not registered with the binder and get no
                        // delete action; they get a placeholder action with empty text and a zero
                        // background colour instead.
                        if (model.role != "群主") {
                            binder.apply {
                                bind(model.id, slGroupMemberItem)
                                slGroupMemberItem.actions = listOf(removeAction)
                                slGroupMemberItem.setMenuListener(object :
                                    GroupMemberSwipeMenuListener {
                                    override fun onOpened(view: View) {
                                        // Keeps at most one row's menu open at a time.
                                        closeOtherThan(model.id)
                                    }

                                    override fun onActionClicked(
                                        view: View,
                                        action: SwipeAction
                                    ) {
                                        when (action.actionId) {
                                            GroupR.id.delete -> {
                                                // Removal needs confirmation. On confirm,
                                                // RemoveMember is sent in a scope tied to the row
                                                // view, errors are shown as a toast, and the dialog
                                                // is dismissed right away without waiting for the
                                                // result, which onReceive does not handle.
                                                this@GroupMemberActivity.showDecisionDialog(
                                                    decision = DecisionDialogContent(
                                                        title = "是否确认移出用户",
                                                        content = name,
                                                        confirmText = "确认移出",
                                                        cancelText = "不移出"
                                                    ),
                                                    onConfirm = {
                                                        requester.transmit(
                                                            slGroupMemberItem.netLifeScope().catch {
                                                                it.message.orEmpty().toast()
                                                            },
                                                            GroupMemberIntent.RemoveMember(groupId = groupId ?: "", userId = model.id)
                                                        )
                                                        DialogManager.dismiss()
                                                    }
                                                )
                                            }
                                        }
                                    }
                                })
                            }
                        } else slGroupMemberItem.actions =
                            listOf(SwipeAction.withBackgroundColor(-1, -1, text = "", backgroundColor = 0))
                    }

                }
                onClick(GroupR.id.cl_group_member_item) {
                    // Opens the tapped member's profile for this group; because the call is
                    // null-safe, nothing happens when userService is absent.
                    userService?.startUserProfileActivity(this@GroupMemberActivity, getModel<GroupMemberFromAll>().id, groupId ?: "")
                }
                // Returning a non-null payload for every changed item lets changed rows be rebound
                // in place rather than treated as full replacements.
                itemDifferCallback = object : ItemDifferCallback {
                    override fun getChangePayload(oldItem: Any, newItem: Any): Any {
                        return true
                    }
                }
            }
        }
    }

    /**
     * Suppressed because the empty and error handlers look up the same ids (iv_state, tv_state) in
     * different state layouts.
     */
    @SuppressLint("CutPasteId")
    private fun initStateLayout() {
        binding.refreshLayout.run {
            setEmptyLayout(com.eldero.android.app.jim.base.R.layout.im_layout_state_empty)
            setErrorLayout(com.eldero.android.app.jim.base.R.layout.im_layout_state_error)
            setLoadingLayout(com.eldero.android.app.jim.base.R.layout.im_layout_state_loading)
            // The member list comes back whole from a single request, so there is nothing to page
            // in.
            setEnableLoadMore(false)

            onLoading {
                // Hides the dialog-style loader inside the loading layout while keeping the layout
                // itself.
                findViewById<LinearLayout>(com.eldero.android.app.jim.base.R.id.ll_loading_dialog).gone()
            }
            onEmpty {
                val emptyImageView = findViewById<ImageView>(com.eldero.android.app.jim.base.R.id.iv_state)
                val emptyTextView = findViewById<TextView>(com.eldero.android.app.jim.base.R.id.tv_state)
                emptyImageView.load(com.eldero.android.app.jim.base.R.drawable.im_ic_state_page_lost)
                emptyTextView.text = "未搜索到相关成员"
            }
            onError {
                val errorImageView = findViewById<ImageView>(com.eldero.android.app.jim.base.R.id.iv_state)
                val errorTextView = findViewById<TextView>(com.eldero.android.app.jim.base.R.id.tv_state)
                val hintTextView = findViewById<TextView>(com.eldero.android.app.jim.base.R.id.tv_state_hint)
                val refreshButton = findViewById<Button>(com.eldero.android.app.jim.base.R.id.btn_refresh)
                errorImageView.load(com.eldero.android.app.jim.base.R.drawable.im_ic_state_server_error)
                errorTextView.text = "服务器出错了"
                hintTextView.text = "服务器出错了，请稍后再试"
                refreshButton.text = "刷新"
            }
            // Pull-to-refresh reuses the current search text, so refreshing keeps the active
            // filter.
            onRefresh {
                getData(binding.includeSearch.etSearch.text.toString())
            }
        }
    }

    private fun initTopToolbar() {
        binding.includeTopToolbar.run {
            root.setBackgroundColor(Color.WHITE)

            // System back and both toolbar back controls all simply finish the activity.
            onBackPressedDispatcher.addCallback {
                finish()
            }
            ivBack.onAvoidDuplicateClick {
                finish()
            }
            tvBack.onAvoidDuplicateClick {
                finish()
            }

            tvTitle.text = "群成员"

            // Inviting is offered only when the person selector service is present; otherwise the
            // operation button keeps its layout defaults.
            viewStates.personSelectorService?.let { service ->
                val selectorLauncher = service.registerSelectForGroupAddMember(this@GroupMemberActivity) { result: SelectIncludeMySelfOutput? ->
                    result?.let { output ->
                        // 1. 解码所有已选中的项
                        val items = AppConfig.jsonDecoder.decodeFromString(
                            ListSerializer(SelectedItem.serializer()),
                            output.selectedItems
                        )

                        // 2. 按类型筛选并提取 ID
                        val userIds = AppConfig.jsonDecoder.encodeToString(
                            ListSerializer(String.serializer()),
                            items.filter { it.type == SelectedType.PERSON }.map { it.id }
                        )
                        val organisationIds = AppConfig.jsonDecoder.encodeToString(
                            ListSerializer(String.serializer()),
                            items.filter { it.type == SelectedType.ORGANIZATION }.map { it.id }
                        )
                        // Both id lists are sent as JSON arrays of strings, e.g. items
                        // [{PERSON,"u1"},{ORGANIZATION,"o1"}] give userIds ["u1"] and
                        // organizationIds ["o1"]; a type with no items gives []. Failures are
                        // toasted, and the invite result is not handled in onReceive.
                        requester.transmit(
                            netLifeScope().catch {
                                it.message.orEmpty().toast()
                            }, GroupMemberIntent.InviteGroupMember(
                                groupId = groupId ?: "",
                                userIds = userIds,
                                organizationIds = organisationIds
                            )
                        )
                    }
                }
                // If registration returned no launcher, the button gets neither the label nor a
                // click handler.
                selectorLauncher?.let { launcher ->
                    tvOperation.text = CONFIRM
                    tvOperation.onAvoidDuplicateClick {
                        // Current members go to the selector as a JSON list of unselected
                        // SelectedItems stamped with the current time; while memberList is still
                        // null (not loaded) an empty list is sent.
                        val selectedItems = AppConfig.jsonDecoder.encodeToString(
                            ListSerializer(SelectedItem.serializer()),
                            viewStates.memberList.value?.map {
                                SelectedItem(
                                    id = it.id,
                                    name = it.name,
                                    avatar = it.icon,
                                    isSelected = false,
                                    enSelected = false,
                                    selectedTime = System.currentTimeMillis()
                                )
                            } ?: emptyList()
                        )

                        launcher.launch(PersonSelectorScene.AddGroupMember(currentMembers = selectedItems))
                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // Throws a NullPointerException when the activity was started without the groupId extra.
        viewStates.init(groupId!!)
        viewStates.bindJIMService(this)
    }

    override fun initView() {
        super.initView()
        statusBarColor(Color.WHITE)
        darkMode(true)
        // Fails with "groupId can not be null" as an IllegalStateException when the extra is
        // missing.
        check(groupId != null) { "groupId can not be null" }

        initTopToolbar()
        initSearchBar()
        initStateLayout()
        initSelectorList()
    }

    override fun onDestroy() {
        // Unbinds before super.onDestroy, mirroring the bind in initData.
        viewStates.unbindJIMService(this)
        super.onDestroy()
    }

    @SuppressLint("CheckResult")
    override fun onReceive() {
        super.onReceive()
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collected only while STARTED. null means not yet loaded and shows the loading
                // state; an empty list shows the empty state; otherwise content is shown. The
                // title gets the count, e.g. 12 members gives "群成员12人".
                viewStates.memberList.collect { models ->
                    binding.run {
                        when (models) {
                            null -> refreshLayout.showLoading()
                            else -> {
                                rvMember.bindingAdapter.setDifferModels(models)
                                when (models.isEmpty()) {
                                    true -> refreshLayout.showEmpty()
                                    else -> refreshLayout.showContent()
                                }
                                includeTopToolbar.tvTitle.text = "群成员${models.size}人"
                            }
                        }
                    }
                }
            }
        }
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission starts a refresh on the layout, which runs onRefresh and refetches
                // with the current search text.
                viewStates.refreshTag.collect {
                    binding.refreshLayout.refresh()
                }
            }
        }
        // Only GetAllGroupMember replies are handled; results of RemoveMember, InviteGroupMember
        // and any other intent are ignored here.
        requester.receive(this) { intent ->
            when (intent) {
                is GroupMemberIntent.GetAllGroupMember -> {
                    val smartLayout: SmartRefreshLayout = binding.refreshLayout
                    viewStates.setMemberList(intent.result)
                    // Ends the pull-to-refresh indicator on success; the failure path ends it in
                    // getData's catch handler instead.
                    smartLayout.finishRefresh()
                }

                else -> {}
            }
        }
    }

    /**
     * Intents are sent directly through requester.transmit elsewhere in this class, so this hook
     * has nothing to do.
     */
    override fun onTransmit() {
        // no-op
    }
}
