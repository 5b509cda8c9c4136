/*
 * Lets the user pick one member of a group as the new group owner and returns RESULT_OK or
 * RESULT_CANCELED to the screen that started it for a result. initView sets up the toolbar, the
 * sectioned member list with its letter index, and the search box. onTransmit loads every member
 * with an empty keyword, and later search text or refresh sends the same GetGroupMember intent
 * with a keyword. onReceive passes results to viewStates.refreshSelectList and shows its
 * currentList in the RecyclerView. Tapping a member opens a confirm dialog whose positive button
 * sends TransferGroup, and that outcome closes the screen; every request runs in the `scope`
 * getter, which shows the error page on failure.
 */
package com.eldero.android.app.jim.group.ui.selector

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.config.RequestCodeConfig
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.data.model.group.GroupMemberFromAll
import com.eldero.android.app.jim.base.data.model.group.GroupMemberTitle
import com.eldero.android.app.jim.group.R
import com.eldero.android.app.jim.group.databinding.GroupItemNormalSelectorBinding
import com.eldero.android.app.jim.group.databinding.GroupItemSelectorGroupTitleBinding
import com.eldero.android.app.jim.group.databinding.GroupActivitySelectFromGroupBinding
import com.eldero.android.app.jim.group.domain.selector.SelectFromGroupMembersIntent
import com.eldero.android.app.jim.group.domain.selector.SelectFromGroupMembersRequester
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.getScreenWidth
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.platform.architecture.ui.fragment.dialog.DialogManager
import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.network.utils.debounce
import com.eldero.android.platform.network.utils.launchIn
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.models
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.serializer.intent.withArguments
import com.eldero.android.platform.softinput.hideSoftInput
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.tiptools.toast.toast
import kotlinx.coroutines.flow.distinctUntilChanged
import com.eldero.android.app.jim.base.R as BaseR
import com.eldero.android.app.jim.widgets.R as WidgetsR

class SelectGroupMemberActivity :
    BaseJIMActivity<SelectFromGroupMembersStateHolder, GroupActivitySelectFromGroupBinding>() {

    /**
     * Activity-scoped requester that both receives the intents sent below and sends back their
     * results, which are handled in onReceive.
     */
    private val requester by viewModels<SelectFromGroupMembersRequester>()

    /**
     * Read from the extras under the same "groupId" key that start writes. Each request path
     * returns early when it is null, so the list stays unloaded without it.
     */
    private val groupId: String? by bundle()

    companion object {

        // Launches for a result with RequestCodeConfig.SELECT_FROM_GROUP_MEMBERS, so the caller
        // gets the result code set by the back callback or the transfer outcome.
        fun start(context: FragmentActivity, groupId: String) {
            val intent = Intent(context, SelectGroupMemberActivity::class.java)
            intent.withArguments("groupId" to groupId)
            context.startActivityForResult(intent, RequestCodeConfig.SELECT_FROM_GROUP_MEMBERS)
        }
    }

    override fun initView() {
        super.initView()
        statusBarColor(color = Color.WHITE)
        darkMode(true)
        initTopToolbar()
        initSelectorList()
        initSearch()
    }

    private fun initTopToolbar() {
        binding.run {
            topToolbar.run {
                // Registered on the activity's back dispatcher, so both system back and the
                // toolbar arrow end here with RESULT_CANCELED.
                onBackPressedDispatcher.addCallback {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
                // Routes through the dispatcher instead of calling finish directly, so the cancel
                // result above is always set.
                ivBack.onAvoidDuplicateClick {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
            tvTitle.text = "选择联系人"
        }
    }

    @SuppressLint("CutPasteId")
    private fun initSelectorList() {
        binding.refreshLayout.apply {

            setEmptyLayout(BaseR.layout.im_layout_state_empty)
            setErrorLayout(BaseR.layout.im_layout_state_error)

            // Pull-to-refresh and load-more gestures are off; the list is filled by the initial
            // request and by search.
            setEnableRefresh(false)
            setEnableLoadMore(false)

            // The empty and error layouts share the iv_state and tv_state view ids, so each
            // callback relabels the same views for its own state.
            onEmpty {
                val emptyImageView = findViewById<ImageView>(BaseR.id.iv_state)
                val tvInfo = findViewById<TextView>(BaseR.id.tv_state)

                emptyImageView.load(BaseR.drawable.im_ic_state_page_lost)
                tvInfo.text = "未搜索到相关联系人"
            }

            onError {
                val errorImageView = findViewById<ImageView>(BaseR.id.iv_state)
                val tvInfo = findViewById<TextView>(BaseR.id.tv_state)
                val tvHint = findViewById<TextView>(BaseR.id.tv_state_hint)
                val btn = findViewById<Button>(BaseR.id.btn_refresh)

                errorImageView.load(BaseR.drawable.im_ic_state_server_error)
                tvInfo.text = "服务器出错了"
                tvHint.text = "服务器出错了，请稍后再试"
                btn.text = "刷新"
            }

            // Re-sends the current search text, so a reload keeps the active filter instead of
            // resetting to the full list.
            onRefresh {
                val id = groupId ?: return@onRefresh
                requester.transmit(
                    scope,
                    SelectFromGroupMembersIntent.GetGroupMember(
                        id,
                        binding.includeSearch.etSearch.text.toString()
                    )
                )
            }
        }
        // Three item types share one adapter. RandomOffset has no onBind branch, so its layout is
        // shown without binding any data.
        binding.rvSelector.linear().setup {
            addType<GroupMemberTitle>(R.layout.group_item_selector_group_title)
            addType<GroupMemberFromAll>(R.layout.group_item_normal_selector)
            addType<RandomOffset>(R.layout.group_random_offset)
            onBind {
                when (itemViewType) {
                    R.layout.group_item_selector_group_title -> {
                        getBinding<GroupItemSelectorGroupTitleBinding>().tvTitle.text =
                            getModel<GroupMemberTitle>().title
                    }

                    R.layout.group_item_normal_selector -> {
                        val binding = getBinding<GroupItemNormalSelectorBinding>()
                        val model = getModel<GroupMemberFromAll>()
                        binding.ivAvatar.load(
                            model.icon.ifEmpty { BaseR.drawable.ic_default_avatar }
                        ) {
                            val radius = 4f.dpToPx()
                            transformations(RoundedCornersTransformation(radius, radius, radius, radius))
                            placeholder(BaseR.drawable.ic_default_avatar)
                        }
                        // The remark wins over the plain name when set. The confirm dialog uses
                        // the same fallback, so both show the same label.
                        binding.tvName.text = model.remark.ifEmpty { model.name }
                    }
                }
            }
            // Only the normal member row reacts to clicks. The model is read at the clicked
            // adapterPosition.
            onClick(R.id.cl_item_normal_selector) {
                onConfirm(this@setup.getModel<GroupMemberFromAll>(adapterPosition))
            }
            // Returns a non-null payload for every changed pair, so changed rows are rebound with
            // a payload instead of as full item changes.
            itemDifferCallback = object : ItemDifferCallback {
                override fun getChangePayload(oldItem: Any, newItem: Any): Any? = true
            }
        }
        // 点击索引字母时滚动到对应的分组标题
        binding.isbSelector.setOnTouchingLetterChangeListener { letter ->
            val position =
                binding.rvSelector.models?.indexOfFirst { it is GroupMemberTitle && it.title == letter }
                    ?: -1
            // indexOfFirst gives -1 when no title matches, and a null model list also maps to -1.
            // For example, touching "B" with no "B" title does not scroll, while a match puts that
            // title at the top with offset 0.
            if (position != -1) {
                (binding.rvSelector.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    position, 0
                )
            }
        }
    }

    private fun initSearch() {
        binding.includeSearch.etSearch.run {
            hint = "搜索联系人"
            // Text changes are sent only after 200 ms with no typing, and repeats are dropped.
            // Typing "a" then "ab" quickly sends only "ab", and returning to the same text does
            // not trigger a new request.
            debounce(200).distinctUntilChanged().launchIn(this@SelectGroupMemberActivity) {
                val id = groupId ?: return@launchIn
                requester.transmit(
                    scope,
                    SelectFromGroupMembersIntent.GetGroupMember(id, it)
                )
            }
        }
    }

    override fun onReceive() {
        super.onReceive()
        // Collection runs only while the activity is at least STARTED and restarts each time it
        // comes back to that state.
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.run {
                    currentList.collect {
                        binding.rvSelector.models = it
                        // && binds tighter than ||. A list holding nothing but one RandomOffset
                        // counts as empty: [RandomOffset] shows the empty page, while [title,
                        // member] shows content.
                        if (it.isEmpty() || it.size == 1 && it[0] is RandomOffset) {
                            binding.refreshLayout.showEmpty()
                        } else {
                            binding.refreshLayout.showContent()
                        }
                    }
                }
            }
        }
        requester.receive(this) {
            when (it) {
                is SelectFromGroupMembersIntent.GetGroupMember -> {
                    // A null result becomes an empty list, which leads to the empty page through
                    // the collector above.
                    viewStates.refreshSelectList(it.result ?: emptyList())
                }

                is SelectFromGroupMembersIntent.TransferGroup -> {
                    // The screen closes after either outcome. Only failure shows a toast, and it
                    // returns RESULT_CANCELED just like backing out.
                    if (it.success) setResult(Activity.RESULT_OK) else {
                        toast("转让群聊失败！")
                        setResult(Activity.RESULT_CANCELED)
                    }
                    finish()
                }

                else -> {}
            }
        }
    }

    /**
     * First load with an empty keyword, which requests every member. Nothing is sent when groupId
     * is missing.
     */
    override fun onTransmit() {
        requester.transmit(scope, SelectFromGroupMembersIntent.GetGroupMember(groupId ?: return, ""))
    }

    /**
     * A getter, so each access builds a new lifecycle-bound network scope. Its finally block gets
     * null on success and does nothing then; on failure it swaps in the error page, hides the
     * keyboard and passes the error to the global handler.
     */
    private val scope: GScope
        get() = netLifeScope().finally { error ->
            if (error != null) {
                binding.refreshLayout.showError(null, true)
                hideSoftInput()
                GNetConfig.errorHandler.onError(error)
            }
        }

    /**
     * 转让群聊
     */
    private fun onConfirm(model: GroupMemberFromAll) {
        val title = "确认将群主转让给："
        // A modal shown at 80% of the screen width. It can be closed by back or an outside touch
        // without sending anything.
        DialogManager.with(this, BaseR.style.Style_Base_Dialog)
            .setContentView(WidgetsR.layout.widget_layout_jm_dialog) { view ->
                view.findViewById<MaterialTextView>(WidgetsR.id.tv_title).run {
                    if (StringUtils.isEmpty(title)) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        text = title
                        setTextColor(Color.parseColor("#333333"))
                    }
                }
                view.findViewById<MaterialTextView>(WidgetsR.id.tv_content).run {
                    text = model.remark.ifEmpty { model.name }
                    setTextColor(Color.parseColor("#999999"))
                }
                view.findViewById<MaterialButton>(WidgetsR.id.btn_negative).run {
                    text = "取消"
                    onAvoidDuplicateClick {
                        DialogManager.dismiss()
                    }
                }
                // The positive button does not dismiss the dialog itself. The TransferGroup result
                // handled in onReceive finishes the activity either way.
                view.findViewById<MaterialButton>(WidgetsR.id.btn_positive).run {
                    text = "确定"
                    setTextColor(Color.parseColor("#0078EF"))
                    paint.isFakeBoldText = true
                    onAvoidDuplicateClick {
                        // Without a group id or a member id the tap does nothing, and the dialog
                        // stays open.
                        val id = groupId ?: return@onAvoidDuplicateClick
                        val userId = model.id ?: return@onAvoidDuplicateClick
                        requester.transmit(
                            scope,
                            SelectFromGroupMembersIntent.TransferGroup(id, userId)
                        )
                    }
                }
            }
            .setWidth((getScreenWidth() * 0.8f).toInt())
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }
}
