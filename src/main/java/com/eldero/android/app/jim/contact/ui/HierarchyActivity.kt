/*
 * Shows an organization hierarchy: a horizontal breadcrumb of levels on top and a list of
 * sub-groups and contacts below, both fed from HierarchyStateHolder through viewStates. The levels
 * passed to start become the first breadcrumb in initData. Tapping a group row or an earlier
 * breadcrumb clears the list and hands that group to viewStates.updateSelectedLevel, while back
 * drops the last breadcrumb or closes the screen. Collectors started in onReceive push titleList,
 * hierarchyList and onError into the views while the screen is at least STARTED. Tapping a contact
 * opens a single chat, and tapping the search bar navigates to a web search page.
 */
package com.eldero.android.app.jim.contact.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.data.model.Header
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.user.UCenterContact
import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.app.jim.contact.R
import com.eldero.android.app.jim.contact.databinding.ContactActivityHierarchyBinding
import com.eldero.android.app.jim.contact.databinding.ContactItemHeaderBinding
import com.eldero.android.app.jim.contact.databinding.ContactItemHierarchyBinding
import com.eldero.android.app.jim.contact.databinding.ContactItemHierarchyContactBinding
import com.eldero.android.app.jim.contact.databinding.ContactItemHierarchyTitleBinding
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.layoutmanager.HoverLinearLayoutManager
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.models
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.serializer.intent.bundleLazy
import com.eldero.android.platform.serializer.intent.newTask
import com.eldero.android.platform.serializer.intent.withArguments
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.app.jim.base.R as BaseR

class HierarchyActivity : BaseJIMActivity<HierarchyStateHolder, ContactActivityHierarchyBinding>() {

    companion object {
        const val LEVELS = "levels"

        /**
         * Puts levels into the intent extras under LEVELS; a non-Activity context gets the
         * new-task flag, because Android requires it to start an activity from outside an
         * activity.
         */
        fun start(
            context: Context,
            levels: ArrayList<UCenterGroup> = arrayListOf(),
        ) {
            val params = arrayOf<Pair<String, Any?>>(LEVELS to levels)
            val intent = Intent(context, HierarchyActivity::class.java)
            if (params.isNotEmpty()) intent.withArguments(*params)
            if (context !is Activity) intent.newTask()
            context.startActivity(intent)
        }
    }

    /**
     * Read from the intent extras under LEVELS on first access; an empty list is used when the
     * extra is absent.
     */
    private val levels: ArrayList<UCenterGroup> by bundleLazy(LEVELS) {
        arrayListOf<UCenterGroup>()
    }

    private fun initHierarchyList() {
        binding.rvSelector.run {
            // Two dividers, each limited to one row layout: group rows get a full-width 1-pixel
            // line, contact rows get the same line inset 56 on the start side.
            linear().divider {
                setDivider(1, false)
                setColor("#E0E2E3")
                setMargin(0, 0, true)
                addType(R.layout.contact_item_hierarchy)
            }.divider {
                setDivider(1, false)
                setColor("#E0E2E3")
                setMargin(56, 0, true)
                addType(R.layout.contact_item_hierarchy_contact)
            }.setup {
                addType<UCenterGroup>(R.layout.contact_item_hierarchy)
                addType<UCenterContact>(R.layout.contact_item_hierarchy_contact)
                addType<Header>(R.layout.contact_item_header)
                onBind {
                    when (itemViewType) {
                        R.layout.contact_item_hierarchy -> {
                            getBinding<ContactItemHierarchyBinding>().run {
                                getModel<UCenterGroup>().run {
                                    tvName.text = mechanismName
                                    // Full-width parentheses around the count with the 人 suffix,
                                    // so a memberNum of 12 shows as （12人）.
                                    tvMemberCount.text = "（${memberNum}人）"
                                }
                            }
                        }
                        R.layout.contact_item_hierarchy_contact -> {
                            getBinding<ContactItemHierarchyContactBinding>().run {
                                getModel<UCenterContact>().run {
                                    // An empty remark falls back to the contact's name; the chat
                                    // opened on click uses the same rule.
                                    tvName.text = remark.ifEmpty { name }
                                    tvMemberNo.run {
                                        // The position line is hidden instead of being left blank
                                        // when userPosition is empty.
                                        if (userPosition.isEmpty()) gone() else visible()
                                        text = userPosition
                                    }
                                    ivAvatar.load(avatar) {
                                        // A 6dp radius is converted to pixels and applied to all
                                        // four corners of the avatar.
                                        val radius = 6f.dpToPx()
                                        transformations(
                                            RoundedCornersTransformation(radius, radius, radius, radius)
                                        )
                                    }
                                }
                            }
                        }
                        R.layout.contact_item_header -> {
                            getBinding<ContactItemHeaderBinding>().run {
                                getModel<Header>().run {
                                    // Header rows are plain spacers whose height (converted from
                                    // dp) and color come from the Header model, such as the one
                                    // added at the end of setup.
                                    vHeader.updateLayoutParams {
                                        height = heightDp.dpToPx()
                                    }
                                    vHeader.setBackgroundColor(colorValue)
                                }
                            }
                        }
                    }
                }
                onClick(
                    R.id.cl_item_select_from_hierarchy,
                    R.id.include_lower_level,
                ) {
                    // Current rows are cleared before the next level is requested, so the old
                    // level's entries are not shown under the new breadcrumb while it loads.
                    models = emptyList()
                    viewStates.updateSelectedLevel(getModel<UCenterGroup>())
                }
                onClick(R.id.cl_item_normal_selector) {
                    getModel<UCenterContact>().run {
                        // iMService is nullable; when it is null the tap does nothing. The
                        // contact's id and ChatType.SINGLE identify the chat to open.
                        viewStates.iMService?.jumpToChatActivity(
                            remark.ifEmpty { name },
                            this@HierarchyActivity,
                            ChatType.SINGLE,
                            id,
                        )
                    }
                }
            }.addHeader(Header(8, Color.parseColor("#F7F7F7")))
        }
    }

    private fun initRefreshLayout() {
        binding.refreshLayout.run {
            // The refresh layout acts only as a container for the empty, error and content states;
            // pull-to-refresh and load-more are turned off.
            setEmptyLayout(BaseR.layout.im_layout_state_empty)
            setErrorLayout(BaseR.layout.im_layout_state_error)
            setEnableRefresh(false)
            setEnableLoadMore(false)
            // The empty and error states share one state layout, so each callback fills in the
            // same image and text views with its own content.
            onEmpty {
                val emptyImageView = findViewById<ImageView>(BaseR.id.iv_state)
                val emptyTextView = findViewById<TextView>(BaseR.id.tv_state)
                emptyImageView.load(BaseR.drawable.im_ic_state_page_lost)
                emptyTextView.text = "未获取到联系人"
            }
            onError {
                val errorImageView = findViewById<ImageView>(BaseR.id.iv_state)
                val errorTextView = findViewById<TextView>(BaseR.id.tv_state)
                val errorHintView = findViewById<TextView>(BaseR.id.tv_state_hint)
                val refreshButton = findViewById<Button>(BaseR.id.btn_refresh)
                errorImageView.load(BaseR.drawable.im_ic_state_server_error)
                errorTextView.text = "服务器出错了"
                errorHintView.text = "服务器出错了，请稍后再试"
                refreshButton.text = "刷新"
            }
            // A refresh request asks viewStates to reload; the results come back through the
            // hierarchyList and onError collectors.
            onRefresh {
                viewStates.refresh()
            }
        }
    }

    private fun initSearchView() {
        binding.includeSearch.etSearch.run {
            setHint("搜索联系人")
            // With focus disabled, tapping the field does not open the keyboard and only runs the
            // click handler below.
            isFocusable = false
            isFocusableInTouchMode = false
            onAvoidDuplicateClick {
                // Navigates by route path to an in-app page, passing a search URL built from the
                // configured base URL and a topType of "1".
                ARouter.getInstance().build(
                    "/chat/InternalMatterActivity",
                ).withString(
                    "url",
                    "${viewStates.configService?.baseUrl}/jmopen_files/webapp/html5/jsearch/index.html?nav=noshow#/",
                ).withString(
                    "topType",
                    "1",
                ).navigation()
            }
        }
    }

    private fun initTitleList() {
        binding.rvTitle.run {
            linear(RecyclerView.HORIZONTAL).divider {
                setDrawable(R.drawable.contact_divider_hierarchy_title)
            }.setup {
                addType<UCenterGroup>(R.layout.contact_item_hierarchy_title)
                onBind {
                    getBinding<ContactItemHierarchyTitleBinding>().tvTitle.apply {
                        text = getModel<UCenterGroup>().mechanismName
                        // The last (current) level is shown in grey, the ones above it as links
                        setTextColor(
                            if (bindingAdapterPosition == models?.lastIndex) {
                                Color.parseColor("#666666")
                            } else {
                                Color.parseColor("#0A7AFF")
                            },
                        )
                    }
                }
                onClick(R.id.tv_title) {
                    // Tapping the current (last) crumb is ignored; any earlier crumb clears the
                    // list and selects that level, as a group row tap does.
                    if (bindingAdapterPosition == models?.lastIndex) return@onClick
                    binding.rvSelector.models = emptyList()
                    viewStates.updateSelectedLevel(getModel<UCenterGroup>())
                }
            }
        }
    }

    private fun initTopToolbar() {
        binding.includeTopToolbar.run {
            root.setBackgroundColor(Color.WHITE)
            // System back and ivBack both go through this callback and so step up one level, while
            // ivClose finishes the screen at any depth.
            onBackPressedDispatcher.addCallback {
                initTopToolbarOnBack(this@HierarchyActivity)
            }
            ivBack.run {
                onAvoidDuplicateClick {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
            tvBack.gone()
            ivClose.run {
                visible()
                onAvoidDuplicateClick {
                    finish()
                }
            }
            tvTitle.text = "组织架构"
            tvOperation.gone()
        }
    }

    // Goes up one level in the breadcrumb; closes the screen at the top level
    private fun initTopToolbarOnBack(
        activity: HierarchyActivity,
    ) {
        activity.viewStates.run {
            // For a breadcrumb [A, B, C] this submits [A, B]; toList copies the subList view so
            // the new value does not share storage with the old list. With one entry or none, the
            // screen closes.
            if (titleList.value.size > 1) {
                titleList.value.run {
                    submitTitleList(subList(0, size - 1).toList())
                }
            } else {
                activity.finish()
            }
        }
    }

    private fun observeHierarchyList() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.hierarchyList.collect {
                    when (it) {
                        // List equality compares contents, so any empty list emitted shows the
                        // empty state; null means nothing has loaded yet and leaves the view
                        // unchanged.
                        emptyList<Any>() -> {
                            binding.refreshLayout.showEmpty()
                        }

                        null -> {}
                        else -> {
                            binding.refreshLayout.showContent()
                            binding.rvSelector.models = it
                        }
                    }
                }
            }
        }
    }

    private fun observeTitleList() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.titleList.collect {
                    binding.rvTitle.run {
                        models = it
                        // Without a layout manager the list is updated but no scrolling happens.
                        val manager = layoutManager ?: return@run
                        val lastVisiblePosition =
                            (manager as? HoverLinearLayoutManager)?.findLastCompletelyVisibleItemPosition()
                        // A manager of another type yields null here, so the list always scrolls;
                        // otherwise it scrolls only when the last crumb is not fully visible, e.g.
                        // with four crumbs and index 2 last fully visible it scrolls to 3.
                        val targetPosition = (models?.size ?: 0) - 1
                        if (lastVisiblePosition == null || lastVisiblePosition != targetPosition) {
                            smoothScrollToPosition(targetPosition)
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // The levels from the intent become the starting breadcrumb.
        viewStates.submitTitleList(levels)
    }

    /**
     * Sets a white status bar and the toolbar, search bar and both lists' adapters; the collectors
     * that fill the lists are started in onReceive.
     */
    override fun initView() {
        super.initView()
        statusBarColor(Color.WHITE)
        darkMode(true)
        initTopToolbar()
        initSearchView()
        initTitleList()
        initRefreshLayout()
        initHierarchyList()
    }

    override fun onReceive() {
        super.onReceive()
        observeTitleList()
        observeHierarchyList()
        // Like the two observers above, this collector is restarted each time the screen returns
        // to STARTED and is stopped when it drops below.
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.onError.collect {
                    binding.refreshLayout.run {
                        // true shows the error page and false shows the content; the second
                        // argument to showError is passed as true.
                        if (it) showError(null, true) else showContent()
                    }
                }
            }
        }
    }

    /**
     * Left empty.
     */
    override fun onTransmit() {}
}
