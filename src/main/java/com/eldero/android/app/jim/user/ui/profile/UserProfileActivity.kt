/*
 * Shows one user's profile page: a header with avatar and name, a list of department cards with an
 * optional remark card and a footer, and a bottom toolbar for messaging, calling and sharing a
 * business card. onTransmit sends two intents to the UserProfileRequester, and results come back
 * through requester.receive with a UserProfileIntentHandler. Both render steps read
 * viewStates.userInfo and do nothing until it is set. Most click and list behaviour lives in small
 * handler classes that are given this activity. The JIM service is bound in initData and unbound
 * in onDestroy, and an empty userId switches the page between its own-page and other-user layouts.
 */
package com.eldero.android.app.jim.user.ui.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import coil.Coil
import coil.ImageLoader
import coil.load
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.coiltransformations.BlurTransformation
import com.eldero.android.app.jim.base.coiltransformations.GradientDirection
import com.eldero.android.app.jim.base.data.model.Footer
import com.eldero.android.app.jim.base.data.model.db.user.HierarchicalData
import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.db.user.UserDepartment
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.data.repo.converter.JIMWebServerConverter
import com.eldero.android.app.jim.user.R
import com.eldero.android.app.jim.user.data.repo.ParseUtil
import com.eldero.android.app.jim.user.databinding.UserActivityUserProfileBinding
import com.eldero.android.app.jim.user.domain.UserProfileRequester
import com.eldero.android.app.jim.utils.copyToClipboard
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.eventbus.receiveEventLive
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setModels
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.serializer.intent.newTask
import com.eldero.android.platform.serializer.intent.withArguments
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.tiptools.toast.toast
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.builtins.ListSerializer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 用户主页：头像、姓名、特别关注、日程，备注卡片，各单位的资料卡片（部门、电话、邮箱……），
 * 以及底栏的发消息、打电话、分享名片。An empty userId shows the current user's own page.
 */
class UserProfileActivity : BaseJIMActivity<UserProfileStateHolder, UserActivityUserProfileBinding>() {

    /**
     * Both ids are read from the extras that start writes under the same keys, and a missing extra
     * reads as an empty string.
     */
    internal val userId: String by bundle("userId", "")
    internal val groupId: String by bundle("groupId", "")
    /**
     * The requester is an activity-scoped ViewModel, so it outlives configuration changes while
     * the views are rebuilt.
     */
    internal val requester: UserProfileRequester by viewModels()
    /**
     * Coil's shared loader is fetched on first use, which is the bottom-toolbar background request
     * in renderUserInfo.
     */
    private val imageLoader: ImageLoader by lazy { Coil.imageLoader(this) }

    /**
     * This stays null until onReceive registers it, and it remains null if the state holder has no
     * personSelectorService.
     */
    internal var selectForShareContactLauncher: ActivityResultLauncher<PersonSelectorScene>? = null

    companion object {
        /**
         * These keys must match the names given to the bundle delegates above, or the ids read
         * back as empty.
         */
        private const val USER_ID = "userId"
        private const val GROUP_ID = "groupId"

        fun start(
            context: Context,
            userId: String = "",
            groupId: String = ""
        ) {
            // Empty ids are still written to the intent, and the receiving side reads them back as
            // empty.
            val arguments = arrayOf(USER_ID to userId, GROUP_ID to groupId)
            val intent = Intent(context, UserProfileActivity::class.java)
            if (arguments.isNotEmpty()) {
                intent.withArguments(*arguments)
            }
            // A non-Activity context has no task to join, so the intent is marked to start in a
            // new task.
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
        }
    }

    /**
     * 名片发送成功事件
     */
    data class SendBusinessCardSuccess(val selectedItems: List<SelectedItem>)

    /**
     * The status bar is set to white with dark icons before the toolbar and list are wired up.
     */
    override fun initView() {
        super.initView()
        statusBarColor(Color.WHITE)
        darkMode(true)
        initTopToolbar()
        initUserProfile()
    }

    /**
     * 初始化顶部工具栏
     */
    private fun initTopToolbar() {
        val includeTopToolbar = binding.includeTopToolbar
        // System back and the toolbar back arrow get separate handler objects, both built from
        // this activity.
        onBackPressedDispatcher.addCallback(onBackPressed = TopToolbarBackCallback(this))
        includeTopToolbar.ivBack.onAvoidDuplicateClick(block = TopToolbarNavClick(this))
        includeTopToolbar.ivOperation.apply {
            // The business-card button shows only on the user's own page, which is the reverse of
            // the bottom toolbar.
            if (userId.isNotEmpty()) gone() else visible()
        }.onAvoidDuplicateClick(block = TopToolbarCardClick(this))
    }

    /**
     * 初始化用户信息
     */
    private fun initUserProfile() {
        // This configures the list once; its rows are supplied later by the suspend
        // renderUserProfile.
        binding.rvHierarchyInfo.linear().setup(InitUserProfileSetup(this))
    }

    /**
     * 用户信息UI改变响应
     */
    private fun onReceiveMVI() {
        requester.receive(this, UserProfileIntentHandler(this))
    }

    /**
     * 渲染用户信息及组织层级：collects the stored user while the page is started.
     */
    internal fun renderUserProfile(user: Flow<User>?) {
        // scopeLife ties the collection to this activity's lifecycle, and the job receives the
        // flow even when it is null.
        scopeLife {
            RenderUserProfileJob(this@UserProfileActivity, user).run()
        }
    }

    /**
     * 头部与底栏
     */
    @SuppressLint("SetTextI18n")
    internal fun renderUserInfo(isRetired: Boolean = false) {
        val userInfo = viewStates.userInfo ?: return
        with(binding.includeUserInfo) {
            ivAvatar.apply {
                // The avatar is clipped with an 8dp corner radius, converted to pixels for the
                // transformation.
                load(userInfo.avatar) {
                    transformations(RoundedCornersTransformation(8f.dpToPx()))
                }
                // The avatar listener captures this userInfo instance, so a later render replaces
                // it with a listener holding the newer user.
                onAvoidDuplicateClick(block = AvatarClickListener(userInfo))
            }
            tvUserName.apply {
                // For a retired user the name is replaced by a label, and the long-press copy
                // below is skipped so the label is never copied.
                text = if (isRetired) "已离职" else userInfo.remark.ifEmpty { userInfo.name }
                setOnLongClickListener {
                    if (!isRetired) {
                        copyToClipboard(userInfo.name)
                        toast("已复制")
                    }
                    true
                }
            }
            llSchedule.apply {
                // Schedule and special-focus entries appear only when viewing another user by
                // id and that user has not retired.
                if (userId.isNotEmpty() && !isRetired) visible() else gone()
                // The schedule listener also receives the row view itself, along with the user.
                onAvoidDuplicateClick(block = ScheduleConflictClickListener(this@UserProfileActivity, this, userInfo))
            }
            llSpecialFocus.apply {
                if (userId.isNotEmpty() && !isRetired) visible() else gone()
                ivSpeFocus.setImageResource(
                    if (userInfo.isSpecialAttention()) R.drawable.user_ic_special_focused
                    else R.drawable.user_ic_special_focus
                )
                // The special-focus listener also receives the row view, so the icon chosen above
                // can be updated on click.
                onAvoidDuplicateClick(block = SpecialAttentionClick(this@UserProfileActivity, this, userInfo))
            }
        }
        with(binding.includeBottomToolbar) {
            root.apply {
                if (userId.isNotEmpty() && !isRetired) visible() else gone()
                // The blurred background loads asynchronously and is assigned to the root once
                // ready. This request runs even when the toolbar is hidden.
                imageLoader.enqueue(
                    ImageRequest.Builder(this@UserProfileActivity)
                        .data(R.drawable.user_bg_profile_operation)
                        .transformations(
                            BlurTransformation(
                                this@UserProfileActivity,
                                gradientDirection = GradientDirection.TOP_TO_BOTTOM
                            )
                        )
                        .target { background = it }
                        .build()
                )
            }
            ivSendMessage.onAvoidDuplicateClick(block = ChatClick(this@UserProfileActivity, userInfo))
            ivCallPhone.apply {
                // Hidden without a mobile number.
                if (userInfo.mobile.isEmpty()) gone() else visible()
                onAvoidDuplicateClick(block = DialClick(this@UserProfileActivity, userInfo))
            }
            ivRecommend.onAvoidDuplicateClick(block = ShareCardClick(this@UserProfileActivity))
        }
    }

    /**
     * 列表：每个单位一张资料卡片（该单位下的部门在前，单位本身在后），查看他人时再加备注卡片，最后是
     * 底部留白。
     */
    internal suspend fun renderUserProfile() {
        // This overload builds the list rows, while the Flow overload above collects the stored
        // user.
        val user = viewStates.userInfo ?: return
        // hierarchicalOrganization is a JSON string holding a list of lists; a user without it
        // has no department cards.
        val hierarchicalOrganization = user.hierarchicalOrganization.takeIf { it.isNotEmpty() }?.let {
            // Malformed JSON throws here from kotlinx.serialization. Empty inner paths are dropped
            // afterwards because last() would throw on them.
            JIMWebServerConverter.jsonDecoder.decodeFromString(
                ListSerializer(ListSerializer(HierarchicalData.serializer())), it
            )
        }.orEmpty().filter { it.isNotEmpty() }
        // 按末级部门去重
        val distinctOrganization = hierarchicalOrganization.distinctBy { it.last().id }
        // The parser is given the full list before deduplication, not distinctOrganization.
        val userDepartments = ParseUtil.parseUserDepartments(user, hierarchicalOrganization)
        // The remark card's model is the user object itself, added only when another user is
        // viewed.
        val userModels = if (userId.isNotEmpty()) listOf(user) else emptyList()
        val departmentModels = distinctOrganization.map { hierarchy ->
            val lastLevel = hierarchy.last()
            // The unit's own entry is built from the last level of its path, with every name field
            // set to that level's name and the whole path re-encoded as a JSON list.
            val ownDepartment = listOf(
                UserDepartment(
                    userId = user.userId,
                    departmentId = lastLevel.id,
                    name = lastLevel.name,
                    partName = lastLevel.name,
                    fullName = lastLevel.name,
                    hierarchicalData = JIMWebServerConverter.jsonDecoder.encodeToString(
                        ListSerializer(HierarchicalData.serializer()), hierarchy
                    )
                )
            )
            // Departments whose parentId equals this unit's id come first; for example, D1 and D2
            // under unit U give the card [D1, D2, U].
            val subDepartments = userDepartments.filter { it.parentId == lastLevel.id }
            Pair(user, subDepartments + ownDepartment)
        }
        // Order on screen is department cards, then the remark card (only when a userId was
        // passed), then a footer. The footer is 138 tall when the bottom toolbar is shown and
        // 18 otherwise, so the last row clears the toolbar.
        binding.rvHierarchyInfo.setModels(
            departmentModels + userModels + Footer(
                if (userId.isNotEmpty()) 138 else 18,
                Color.parseColor("#F7F7F7")
            )
        )
    }

    /**
     * 入职日期；empty when the date is not set.
     */
    internal fun toHireDate(time: Long): String {
        // The time is epoch milliseconds, as Date(long) expects, and zero or negative counts as
        // unset.
        if (time <= 0) return ""
        // The output uses the device's default locale and time zone, so the same millis can show a
        // different day in another zone.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return simpleDateFormat.format(Date(time))
    }

    /**
     * 提交请求
     */
    override fun onTransmit() {
        // Two intents are sent in this order: the query carries only userId, and the request also
        // carries groupId.
        requester.transmit(
            com.eldero.android.app.jim.user.domain.UserProfileIntent.QueryUserProfile(userId = userId)
        )
        requester.transmit(
            com.eldero.android.app.jim.user.domain.UserProfileIntent.RequestUserProfile(userId = userId, groupId = groupId)
        )
    }

    override fun initData() {
        super.initData()
        // This bind is paired with the unbind in onDestroy, which runs before the base class tears
        // down.
        viewStates.bindJIMService(this)
    }

    override fun onReceive() {
        super.onReceive()
        onReceiveMVI()
        // When personSelectorService is null, the launcher stays null and sharing a card has
        // nothing to launch.
        selectForShareContactLauncher = viewStates.personSelectorService
            ?.registerSelectForShare(this, ShareOutputHandler(this))
        //接收名片发送成功事件
        receiveEventLive<SendBusinessCardSuccess> {
            // Each success event is passed to the handler along with the receiver scope it arrived
            // in.
            SendBusinessCardSuccessHandler(this@UserProfileActivity).invoke(this, it)
        }
    }

    override fun onDestroy() {
        // The service is unbound before super.onDestroy so the state holder still exists while the
        // binding is released.
        viewStates.unbindJIMService(this)
        super.onDestroy()
    }
}
