/*
 * Shows a side-sheet dialog listing who has and has not read a group message, in two tabs each
 * backed by its own list. The Builder collects the group id, message id, tab label and listeners;
 * build() creates the dialog, wires the toolbar close actions, sets up both RecyclerViews with the
 * same item binding, adds the two tabs and starts both loads. Each load gets the current user's
 * token, asks ChatRepository for user ids, resolves each id to a name and avatar through UserSpi,
 * then hands the list to the adapter and puts the count in the tab title. The dialog slides in on
 * show() and slides out before it really closes, and mIsAnimating makes dismiss calls during that
 * exit animation do nothing.
 */
package com.eldero.android.app.jim.im.ui.chat

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.google.android.material.tabs.TabLayout
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.im.R
import com.eldero.android.app.jim.im.data.repo.ChatRepository
import com.eldero.android.app.jim.im.databinding.ImDialogReadStatusBinding
import com.eldero.android.app.jim.im.databinding.ImItemReadStatusBinding
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.network.utils.scopeNet
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setup

/**
 * The constructor is private, so dialogs are only made through the nested Builder, which can reach
 * it.
 */
class ReadStatusDialog private constructor(context: Context, themeResId: Int = R.style.Style_IM_Dialog_BottomSheet) :
    Dialog(context, themeResId) {

    companion object {
        /**
         * Duration in milliseconds shared by the enter and exit animations.
         */
        private const val mAnimationDuration = 200L
    }

    /**
     * Set true in onAnimationStart and false in onAnimationEnd of the exit animation; dismiss()
     * returns early while it is true.
     */
    private var mIsAnimating = false

    /**
     * Inflated on first access. build() touches it before the dialog is ever shown, so all views
     * are configured before onCreate makes the root the content view.
     */
    val binding by lazy {
        ImDialogReadStatusBinding.inflate(
            layoutInflater
        )
    }


    private fun animateUp() {
        val animationSet =
            AnimationSet(true).apply {
                // RELATIVE_TO_SELF with 1f starts the root one full width to its right, for
                // example 272dp off, then slides it to 0; this matches the window being pinned to
                // the end edge.
                addAnimation(
                    TranslateAnimation(
                        Animation.RELATIVE_TO_SELF,
                        1f,
                        Animation.RELATIVE_TO_SELF,
                        0f,
                        Animation.RELATIVE_TO_SELF,
                        0f,
                        Animation.RELATIVE_TO_SELF,
                        0f
                    )
                )
                addAnimation(AlphaAnimation(0f, 1f))
                // fillAfter keeps the final position and opacity after the animation ends.
                interpolator = DecelerateInterpolator()
                duration = mAnimationDuration
                fillAfter = true
            }
        binding.root.startAnimation(animationSet)
    }

    /**
     * Mirror of animateUp: slides the root one width to the right while fading out, and only then
     * closes the dialog.
     */
    private fun animateDown() {
        val animationSet = AnimationSet(true).apply {
            addAnimation(
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f
                )
            )
            addAnimation(AlphaAnimation(1.0f, 0.0f))
            interpolator = DecelerateInterpolator()
            duration = mAnimationDuration
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    mIsAnimating = true
                }

                override fun onAnimationEnd(animation: Animation) {
                    mIsAnimating = false
                    // Posting runs the close after the animation callback returns. It calls
                    // Dialog.dismiss directly because calling the overridden dismiss() would start
                    // this exit animation again, over and over.
                    binding.root.post {
                        try {
                            super@ReadStatusDialog.dismiss()
                        } catch (e: Exception) {
                            // Any exception from the real close is printed and swallowed rather
                            // than thrown out of the posted runnable.
                            e.printStackTrace()
                        }
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        binding.root.startAnimation(animationSet)
    }

    /**
     * Every close path, including the toolbar buttons and a cancel from touching outside, ends up
     * here and plays the exit animation first.
     */
    override fun dismiss() {
        if (mIsAnimating) return
        animateDown()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.apply {
            val p = attributes
            // 272dp wide, full height, aligned to the end edge, so the dialog appears as a side
            // panel.
            p.width = 272.dpToPx()
            p.height = ViewGroup.LayoutParams.MATCH_PARENT
            p.gravity = Gravity.END
            attributes = p
        }
        setCanceledOnTouchOutside(true)
    }

    override fun show() {
        // The animation starts after super.show(), once the window and content view exist.
        super.show()
        animateUp()
    }


    /**
     * Holds the settings and the two model lists; the dialog it builds keeps calling back into
     * this instance, because the tab listener and the loads read its fields.
     */
    class Builder(private val context: Context) {
        /**
         * Resolved lazily through the router. If it is null, both loads do nothing and the lists
         * stay empty.
         */
        private val userService: UserSpi? by lazy {
            service(UserSpi::class)
        }

        private var groupId: String? = null
        private var msgId: String? = null
        /**
         * Appended after the prefixes "未" and "已" in the tab titles; with the default and 3 unread
         * users the first tab reads "未读(3)".
         */
        private var tabContent = "读"

        /** 当前选中的tab */
        private var selectedPosition = 0

        /**
         * Both lists report clicks here, passing the clicked row's model.
         */
        private var onItemClickListener: ((UserRemarkAndIcon) -> Unit)? = null
        private var onDismissListener: (() -> Unit)? = null

        /**
         * Cleared and refilled on every load; the adapters are given these same list instances as
         * their models.
         */
        private val unReadList = arrayListOf<UserRemarkAndIcon>()
        private val readList = arrayListOf<UserRemarkAndIcon>()

        fun setGroupId(groupId: String): Builder {
            this.groupId = groupId
            return this
        }

        fun setMsgId(msgId: String): Builder {
            this.msgId = msgId
            return this
        }

        fun setTabContent(tabContent: String): Builder {
            this.tabContent = tabContent
            return this
        }

        /**
         * Only 0 or 1 has an effect; TabLayout.getTabAt returns null for any other index, so
         * nothing is selected.
         */
        fun setSelectedTabPosition(selectedTabPosition: Int): Builder {
            this.selectedPosition = selectedTabPosition
            return this
        }

        fun setOnItemClickListener(listener: ((UserRemarkAndIcon) -> Unit)): Builder {
            onItemClickListener = listener
            return this
        }

        fun setOnDismissListener(listener: (() -> Unit)): Builder {
            onDismissListener = listener
            return this
        }

        fun build(): ReadStatusDialog {
            val dialog = ReadStatusDialog(context)
            // The builder's field is read when the dialog closes, so a listener set after build()
            // still fires.
            dialog.setOnDismissListener { onDismissListener?.invoke() }
            with(dialog.binding) {
                with(includeTopToolbar) {
                    tvClose.text = "收起"
                    tvClose.onAvoidDuplicateClick {
                        dialog.dismiss()
                    }
                    ivBack.onAvoidDuplicateClick {
                        dialog.dismiss()
                    }
                    tvTitle.text = "消息接收人列表"
                }

                // Both lists use the same row layout, bind function and click handling; they
                // differ only in which data they receive.
                rvUnreadStatus.linear().setup {
                    addType<UserRemarkAndIcon>(R.layout.im_item_read_status)
                    onBind {
                        getBinding<ImItemReadStatusBinding>().onBind(getModel())
                    }

                    onClick(R.id.cl_item_read_status) {
                        onItemClickListener?.invoke(getModel<UserRemarkAndIcon>())
                    }

                }

                rvReadStatus.linear().setup {
                    addType<UserRemarkAndIcon>(R.layout.im_item_read_status)
                    onBind {
                        getBinding<ImItemReadStatusBinding>().onBind(getModel())
                    }

                    onClick(R.id.cl_item_read_status) {
                        onItemClickListener?.invoke(getModel<UserRemarkAndIcon>())
                    }
                }

                val tabLayout = tlReadStatus
                val unreadTab = tabLayout.newTab().also {
                    it.setText("未$tabContent")
                }
                // TabLayout selects the first tab added on its own. The listener is attached
                // later, so that automatic selection triggers no load.
                tabLayout.addTab(unreadTab)
                val readTab = tabLayout.newTab().also {
                    it.setText("已$tabContent")
                }
                tabLayout.addTab(readTab)

                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    // Reselecting a tab only switches which list is visible and does not reload
                    // it.
                    override fun onTabReselected(tab: TabLayout.Tab) {
                        when (tab.position) {
                            0 -> {
                                rvUnreadStatus.visible()
                                rvReadStatus.gone()
                            }

                            1 -> {
                                rvUnreadStatus.gone()
                                rvReadStatus.visible()
                            }
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {

                    }

                    // Each real tab change reloads that tab's list and then switches visibility.
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        when (tab.position) {
                            0 -> {
                                getUnreadList(dialog)
                                rvUnreadStatus.visible()
                                rvReadStatus.gone()
                            }

                            1 -> {
                                getReadList(dialog)
                                rvUnreadStatus.gone()
                                rvReadStatus.visible()
                            }
                        }
                    }
                })

                // With position 0 the tab is already selected, so only onTabReselected runs; with
                // 1 onTabSelected runs and requests the read list.
                tabLayout.getTabAt(selectedPosition)?.select()

                // Both lists are always requested once at build, so both tab counts fill in
                // whichever tab is showing.
                getUnreadList(dialog)
                getReadList(dialog)
            }
            return dialog
        }

        fun getUnreadList(dialog: ReadStatusDialog) {
            userService?.let { userService ->
                scopeNet {
                    // With no current user the coroutine ends here and the list and tab title keep
                    // their previous values.
                    val user = userService.queryCurrentUserInfo() ?: return@scopeNet
                    val token = user.accessToken
                    // A missing group or message id is sent as an empty string.
                    val result = ChatRepository.requestUnreadList(
                        accessToken = token,
                        groupId = groupId ?: "",
                        msgId = msgId ?: ""
                    )
                    val list = arrayListOf<UserRemarkAndIcon>().apply {
                        result.unReadList.forEach {
                            // Resolves each id in order: local remark and icon, then a remote
                            // lookup with the token, then a placeholder holding only the id and
                            // the label "未知用户".
                            val remarkAndIcon = userService.getUserRemarkAndIcon(it)
                                ?: userService.getOtherSideUserInfo(token, it)?.let { user ->
                                    UserRemarkAndIcon(user.userId, user.remark, user.name, user.avatar)
                                } ?: UserRemarkAndIcon(it, "未知用户")
                            add(remarkAndIcon)
                        }
                    }
                    // The list is built first and only then swapped in, so the shown list is never
                    // half filled.
                    unReadList.clear()
                    unReadList.addAll(list)
                    with(dialog.binding) {
                        rvUnreadStatus.bindingAdapter.models = unReadList
                        val tabLayout = tlReadStatus
                        // The count is the number of ids returned, for example 5 ids give "未读(5)".
                        tabLayout.getTabAt(0)?.setText("未$tabContent(${unReadList.size})")
                    }
                }
            }
        }

        private fun getReadList(dialog: ReadStatusDialog) {
            userService?.let { userService ->
                scopeNet {
                    // Same flow as getUnreadList, but for the read ids, the second RecyclerView
                    // and tab 1.
                    val user = userService.queryCurrentUserInfo() ?: return@scopeNet
                    val token = user.accessToken
                    val result = ChatRepository.requestReadList(
                        accessToken = token,
                        groupId = groupId ?: "",
                        msgId = msgId ?: ""
                    )
                    val list = arrayListOf<UserRemarkAndIcon>().apply {
                        result.readList.forEach {
                            val remarkAndIcon = userService.getUserRemarkAndIcon(it)
                                ?: userService.getOtherSideUserInfo(token, it)?.let { user ->
                                    UserRemarkAndIcon(user.userId, user.remark, user.name, user.avatar)
                                } ?: UserRemarkAndIcon(it, "未知用户")
                            add(remarkAndIcon)
                        }
                    }
                    readList.clear()
                    readList.addAll(list)
                    with(dialog.binding) {
                        rvReadStatus.bindingAdapter.models = readList
                        val tabLayout = tlReadStatus
                        tabLayout.getTabAt(1)?.setText("已$tabContent(${readList.size})")
                    }
                }
            }
        }

        /**
         * Loads the avatar with Coil into ivAvatar with 6dp rounded corners. The name shows the
         * remark, or realName when the remark is empty.
         */
        fun ImItemReadStatusBinding.onBind(model: UserRemarkAndIcon) {
            val imageLoader = ivAvatar.context.imageLoader
            val image = model.icon
            val request = ImageRequest.Builder(ivAvatar.context)
                .data(image)
                .target(ivAvatar)
                .transformations(RoundedCornersTransformation(6f.dpToPx()))
                .build()
            imageLoader.enqueue(request)
            tvDisplayName.text = model.remark.ifEmpty {
                model.realName
            }
        }

    }

}
