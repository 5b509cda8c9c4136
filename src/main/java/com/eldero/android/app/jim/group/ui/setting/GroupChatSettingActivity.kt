/*
 * Shows a group chat's settings as one vertical RecyclerView of typed rows (avatar, chat record
 * grid, entrances, switches, buttons, dividers, margins), whose model list comes from
 * viewStates.settingItems. User actions become GroupChatSettingIntent values sent through
 * requester.transmit, and their results come back through requester.receive in onReceiveMVI.
 * onTransmit loads the group, and the returned Flow<Group> is fed into viewStates.updateGroupInfo.
 * Results from the photo picker, the name and nickname editors, the member selector and the
 * forbidden-speak screen arrive in onActivityResult and are turned into further intents or a
 * reload. Every request needs a non-null groupId, which initData checks first.
 */
package com.eldero.android.app.jim.group.ui.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.config.RequestCodeConfig
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.event.group.GroupNotExist
import com.eldero.android.app.jim.base.data.model.event.group.QuitGroup
import com.eldero.android.app.jim.base.data.model.event.im.chat.ClearChatRecord
import com.eldero.android.app.jim.base.data.model.event.im.chat.ScreenSecurityChange
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.refactor.DeprecatedConfig
import com.eldero.android.app.jim.base.utils.ConfirmDialogContent
import com.eldero.android.app.jim.base.utils.DecisionDialogContent
import com.eldero.android.app.jim.base.utils.showConfirmDialog
import com.eldero.android.app.jim.base.utils.showDecisionDialog
import com.eldero.android.app.jim.base.utils.showTipDialog
import com.eldero.android.app.jim.group.R
import com.eldero.android.app.jim.group.data.model.setting.ChatContentSettingItem
import com.eldero.android.app.jim.group.data.model.setting.SettingButtonAction
import com.eldero.android.app.jim.group.data.model.setting.SettingEntranceAction
import com.eldero.android.app.jim.group.data.model.setting.SettingItemButton
import com.eldero.android.app.jim.group.data.model.setting.SettingItemDivider
import com.eldero.android.app.jim.group.data.model.setting.SettingItemEntrance
import com.eldero.android.app.jim.group.data.model.setting.SettingItemList
import com.eldero.android.app.jim.group.data.model.setting.SettingItemMargin
import com.eldero.android.app.jim.group.data.model.setting.SettingItemSwitch
import com.eldero.android.app.jim.group.data.model.setting.SettingSwitchAction
import com.eldero.android.app.jim.group.databinding.GroupActivityChatSettingBinding
import com.eldero.android.app.jim.group.databinding.GroupIncludeChatSettingRecordBinding
import com.eldero.android.app.jim.group.databinding.GroupItemChatSettingAvatarBinding
import com.eldero.android.app.jim.group.databinding.GroupItemChatSettingButtonBinding
import com.eldero.android.app.jim.group.databinding.GroupItemChatSettingEntranceBinding
import com.eldero.android.app.jim.group.databinding.GroupItemChatSettingSwitchBinding
import com.eldero.android.app.jim.group.domain.setting.GroupChatSettingIntent
import com.eldero.android.app.jim.group.domain.setting.GroupChatSettingRequester
import com.eldero.android.app.jim.group.ui.forbiddenspeak.GroupForbiddenSpeakActivity
import com.eldero.android.app.jim.group.ui.member.GroupMemberActivity
import com.eldero.android.app.jim.group.ui.qrcode.GroupQRCodeActivity
import com.eldero.android.app.jim.group.ui.selector.SelectGroupMemberActivity
import com.eldero.android.app.jim.utils.RxBus
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.app.router.impl.Router
import com.eldero.android.platform.eventbus.receiveEventLive
import com.eldero.android.platform.eventbus.sendEvent
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.utils.grid
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.models
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.serializer.intent.newTask
import com.eldero.android.platform.serializer.intent.withArguments
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.timerx.TimerX
import com.eldero.android.platform.tiptools.toast.toast
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import kotlinx.coroutines.flow.Flow
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Settings screen for a single group, identified by the groupId extra; viewStates and binding come
 * from the BaseJIMActivity type arguments.
 */
class GroupChatSettingActivity :
    BaseJIMActivity<GroupChatSettingStateHolder, GroupActivityChatSettingBinding>() {

    companion object {
        /**
         * Tag used for the error log in onTransmit.
         */
        private const val TAG = "GroupChatConversationSettingActivity"
        /**
         * Extra key written by start; it matches the name of the groupId property that reads the
         * extras.
         */
        private const val GROUP_ID = "groupId"

        /**
         * Adds the new-task flag when the caller is not an Activity (for example an Application or
         * Service context), because Android needs that flag to start an activity from outside an
         * Activity.
         */
        fun start(context: Context, groupId: String) {
            val intent = Intent(context, GroupChatSettingActivity::class.java).apply {
                withArguments(GROUP_ID to groupId)
                if (context !is Activity) newTask()
            }
            context.startActivity(intent)
        }
    }

    /**
     * Activity-scoped ViewModel. Every request goes out through transmit, and its result comes
     * back to the handler registered in onReceiveMVI.
     */
    private val requester: GroupChatSettingRequester by viewModels()
    /**
     * Nullable because it is read from the launch extras; every later use either throws
     * IllegalStateException or uses !! when it is null.
     */
    val groupId: String? by bundle()

    /**
     * Builds the 4-column grid nested inside the record row, with scrolling off so that only the
     * outer list scrolls. Its models are set once from viewStates.chatContentSettingItems when the
     * row is created, and are not refreshed by the settingItems flow.
     */
    private fun initSettingItemListForRecord(recordBinding: GroupIncludeChatSettingRecordBinding) {
        recordBinding.rvRecordSetting.grid(4, scrollEnabled = false).setup {
            addType<ChatContentSettingItem>(R.layout.group_item_record_setting)

            onBind(RecordSettingItemBinder)
            onClick(R.id.cl_setting, block = RecordSettingItemClickListener(this@GroupChatSettingActivity))
        }.models = viewStates.chatContentSettingItems
    }

    /**
     * Each model class is tied to one layout, and that layout id also serves as the view type.
     * That is why onCreate and onBind branch on R.layout values. Divider and margin rows have no
     * bind branch because their layouts are static.
     */
    private fun initSettingItems() {
        binding.rvConversationSetting.linear().setup {

            addType<Group>(R.layout.group_item_chat_setting_avatar)
            addType<SettingItemList>(R.layout.group_include_chat_setting_record)
            addType<SettingItemEntrance>(R.layout.group_item_chat_setting_entrance)
            addType<SettingItemSwitch>(R.layout.group_item_chat_setting_switch)
            addType<SettingItemButton>(R.layout.group_item_chat_setting_button)
            addType<SettingItemDivider>(R.layout.group_item_chat_setting_divider)
            addType<SettingItemMargin>(R.layout.group_item_chat_setting_margin)

            // The nested grid is set up once for each created view holder, not on every bind, so
            // rebinding the record row does not rebuild its inner adapter.
            onCreate { viewType ->
                when (viewType) {
                    R.layout.group_include_chat_setting_record -> initSettingItemListForRecord(
                        GroupIncludeChatSettingRecordBinding.bind(itemView)
                    )
                }
            }

            // getModel() is typed by each handler's parameter, so every branch must name the class
            // registered for that layout in addType; a mismatch fails with a cast error at bind
            // time.
            onBind {
                when (itemViewType) {
                    R.layout.group_item_chat_setting_avatar -> onSettingItemAvatarBind(
                        GroupItemChatSettingAvatarBinding.bind(itemView), getModel()
                    )

                    R.layout.group_include_chat_setting_record -> onSettingItemListBind(
                        GroupIncludeChatSettingRecordBinding.bind(itemView), getModel()
                    )

                    R.layout.group_item_chat_setting_entrance -> onSettingItemEntranceBind(
                        GroupItemChatSettingEntranceBinding.bind(itemView), getModel()
                    )

                    R.layout.group_item_chat_setting_switch -> onSettingItemSwitchBind(
                        GroupItemChatSettingSwitchBinding.bind(itemView), getModel()
                    )

                    R.layout.group_item_chat_setting_button -> onSettingItemButtonBind(
                        GroupItemChatSettingButtonBinding.bind(itemView), getModel()
                    )
                }
            }
        }
    }

    /**
     * Both the system back gesture and the toolbar arrow just finish the screen. The dispatcher
     * callback is also what onDissolveGroup and onQuitGroup reach when they call onBackPressed.
     */
    private fun initTopToolbar() {
        fun onBack() {
            finish()
        }
        binding.includeTopToolbar.apply {
            root.setBackgroundColor(Color.WHITE)
            onBackPressedDispatcher.addCallback { onBack() }
            ivBack.onAvoidDuplicateClick {
                onBack()
            }
            tvTitle.text = "群聊信息"
        }
    }

    /**
     * repeatOnLifecycle cancels the collector when the activity stops and starts it again on
     * start, so the list receives items only while the screen is visible.
     */
    private fun observeSettingItems() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.settingItems.collect { items ->
                    binding.rvConversationSetting.models = items
                }
            }
        }
    }

    /**
     * Runs after the requester reports a dissolved group. Only after the user confirms does it
     * post the group-list refresh, send GroupNotExist, set RESULT_OK and go back, which reaches
     * the back callback and finishes the activity.
     */
    private fun onDissolveGroup() {
        showConfirmDialog(
            ConfirmDialogContent("提示", "您已解散该群聊", "确认")
        ) {
            RxBus.getInstace().post("updataGroupList", null)
            sendEvent(GroupNotExist(groupId!!))
            setResult(RESULT_OK)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Each LoadGroupInfo result starts its own collector on the activity's lifecycle scope, and
     * each collector pushes every emitted Group into the state holder while the screen is started.
     */
    private fun onGroupInfoLoaded(groupInfoFlow: Flow<Group>) {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                groupInfoFlow.collect { group ->
                    viewStates.updateGroupInfo(group)
                }
            }
        }
    }

    /**
     * Same sequence as onDissolveGroup but sends QuitGroup; it handles both the quit result and
     * the dissolve-and-quit result.
     */
    private fun onQuitGroup() {
        showConfirmDialog(
            ConfirmDialogContent("提示", "您已退出该群聊", "确认")
        ) {
            RxBus.getInstace().post("updataGroupList", null)
            sendEvent(QuitGroup(groupId!!))
            setResult(RESULT_OK)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Only four kinds of result act here: group info, dissolve, quit (including
     * dissolve-and-quit), and a clear-record result, which sends ClearChatRecord only when success
     * is true. All other results are ignored in this handler, as is a LoadGroupInfo whose
     * groupInfo is null.
     */
    private fun onReceiveMVI() {
        requester.receive(this) { api ->
            when (api) {
                is GroupChatSettingIntent.LoadGroupInfo -> {
                    api.groupInfo?.let { onGroupInfoLoaded(it) }
                }

                is GroupChatSettingIntent.DissolveGroup -> {
                    onDissolveGroup()
                }

                is GroupChatSettingIntent.QuitGroup,
                is GroupChatSettingIntent.DissolveAndQuitGroup -> {
                    onQuitGroup()
                }

                is GroupChatSettingIntent.ClearChatRecord -> {
                    if (api.success) {
                        sendEvent(ClearChatRecord(api.groupId))
                    }
                }

                is GroupChatSettingIntent.SetGroupDisturb -> {}
                is GroupChatSettingIntent.SetGroupAntiScreenshot -> {}
                is GroupChatSettingIntent.ModifyGroupName,
                is GroupChatSettingIntent.UploadGroupAvatar,
                is GroupChatSettingIntent.SetJoinPermission,
                is GroupChatSettingIntent.SetChatMessageTop,
                is GroupChatSettingIntent.SaveGroupNickname -> {

                }

                else -> {}
            }
        }
    }

    /**
     * Loads the avatar with Coil, using the default avatar both while loading and on error, and
     * rounds the corners by 8dp converted to pixels. A click opens the gallery for a single image,
     * and the picked file is uploaded from onActivityResult under REQUEST_CODE_CHOOSE_PHOTO.
     */
    private fun onSettingItemAvatarBind(
        binding: GroupItemChatSettingAvatarBinding,
        group: Group,
    ) {
        val ivAvatar = binding.ivAvatar
        ivAvatar.load(group.avatar) {
            crossfade(true)
            placeholder(com.eldero.android.app.jim.base.R.drawable.ic_default_avatar)
            error(com.eldero.android.app.jim.base.R.drawable.ic_default_avatar)
            transformations(RoundedCornersTransformation(8f.dpToPx()))
        }
        ivAvatar.onAvoidDuplicateClick {
            scopeLife {
                // pick the new group avatar; the result arrives in onActivityResult
                PictureSelector.create(this@GroupChatSettingActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .forResult(RequestCodeConfig.REQUEST_CODE_CHOOSE_PHOTO)
            }
        }

        // The click handler is attached before the owner check. Disabling the view afterwards for
        // non-owners is what keeps their taps from opening the picker, and owners also see the
        // edit icon.
        binding.ivEditAvatar.apply {
            if (viewStates.isOwner) {
                visible()
                binding.ivAvatar.isClickable = true
                binding.ivAvatar.isEnabled = true
            } else {
                gone()
                binding.ivAvatar.isClickable = false
                binding.ivAvatar.isEnabled = false
            }
        }
    }

    /**
     * Each of the three destructive actions asks for confirmation before transmitting. The result
     * returns through onReceiveMVI and ends in onDissolveGroup or onQuitGroup. Other actions get
     * no click handler in this bind.
     */
    private fun onSettingItemButtonBind(
        binding: GroupItemChatSettingButtonBinding,
        button: SettingItemButton,
    ) {
        binding.tvTitle.apply {
            text = button.title
            setTextColor(button.titleColor)
        }
        binding.root.apply {
            when (button.action) {
                SettingButtonAction.EXIT_GROUP_CHAT -> {
                    onAvoidDuplicateClick {
                        showDecisionDialog(
                            DecisionDialogContent("提示", "确认删除并退出群聊？", "确定", "取消"),
                            {
                                requester.transmit(
                                    GroupChatSettingIntent.QuitGroup(
                                        groupId ?: throw IllegalStateException("groupId is null")
                                    )
                                )
                            },
                        )
                    }
                }

                SettingButtonAction.DISMISS_GROUP_CHAT -> {
                    onAvoidDuplicateClick {
                        showDecisionDialog(
                            DecisionDialogContent("提示", "确认解散该群？", "确定", "取消"),
                            {
                                requester.transmit(
                                    GroupChatSettingIntent.DissolveGroup(
                                        groupId ?: throw IllegalStateException("groupId is null")
                                    )
                                )
                            },
                        )
                    }
                }

                SettingButtonAction.DISMISS_AND_EXIT_GROUP_CHAT -> {
                    onAvoidDuplicateClick {
                        showDecisionDialog(
                            DecisionDialogContent("提示", "确认解除并退出群聊？", "确定", "取消"),
                            {
                                requester.transmit(
                                    GroupChatSettingIntent.DissolveAndQuitGroup(
                                        groupId ?: throw IllegalStateException("groupId is null")
                                    )
                                )
                            },
                        )
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * Sets the title and content, then wires the click for the row's action. Most actions open
     * another screen for groupId and throw IllegalStateException if it is null.
     */
    private fun onSettingItemEntranceBind(
        binding: GroupItemChatSettingEntranceBinding,
        entrance: SettingItemEntrance,
    ) {
        binding.tvTitle.text = entrance.title
        binding.tvContent.text = entrance.content
        when (entrance.action) {
            SettingEntranceAction.CLEAR_CHAT_RECORD -> {
                binding.root.onAvoidDuplicateClick {
                    showDecisionDialog(
                        DecisionDialogContent("提示", "确认清空聊天记录？", "确定", "取消"),
                        {
                            requester.transmit(
                                GroupChatSettingIntent.ClearChatRecord(
                                    groupId ?: throw IllegalStateException("groupId is null")
                                )
                            )
                        },
                    )
                }
            }

            // If group info has not loaded yet, groupState defaults to 0 and memberNum to 10. A
            // SET_FORBIDDEN_SPEAK result later triggers a reload in onActivityResult.
            SettingEntranceAction.FORBIDDEN_SPEAK -> binding.root.onAvoidDuplicateClick {
                GroupForbiddenSpeakActivity.start(
                    this@GroupChatSettingActivity,
                    groupId ?: throw IllegalStateException("groupId is null"),
                    viewStates.groupInfo?.groupState ?: 0,
                    viewStates.groupInfo?.memberNum ?: 10,
                )
            }

            // Routes by host and path through the named interceptor, passing the group id and
            // whether the current user is the owner.
            SettingEntranceAction.GROUP_BULLETIN -> binding.root.onAvoidDuplicateClick {
                Router.with(this@GroupChatSettingActivity).hostAndPath("group/bulletin")
                    .putString("groupId", groupId ?: throw IllegalStateException("groupId is null"))
                    .putBoolean("isOwner", viewStates.isOwner)
                    .interceptorNames("interceptor.group.bulletin")
                    .forward()
            }

            SettingEntranceAction.GROUP_MEMBERS -> binding.root.onAvoidDuplicateClick {
                scopeLife {
                    GroupMemberActivity.start(
                        this@GroupChatSettingActivity,
                        groupId ?: throw IllegalStateException("groupId is null")
                    )
                }
            }

            SettingEntranceAction.GROUP_QR_CODE -> binding.root.onAvoidDuplicateClick {
                GroupQRCodeActivity.start(
                    this@GroupChatSettingActivity,
                    groupId ?: throw IllegalStateException("groupId is null")
                )
            }

            // Only owners get an enabled row. If chatService is null, the safe call makes the
            // click do nothing.
            SettingEntranceAction.GROUP_NAME -> {
                binding.root.apply {
                    isEnabled = viewStates.isOwner
                    onAvoidDuplicateClick {
                        chatService?.modifyGroupChatName(this@GroupChatSettingActivity, entrance.content)
                    }
                }
            }

            // Passes the current nickname, which may be null before group info loads. The saved
            // value comes back under EditNicknameActivity.REQUEST_SAVE_NICKNAME.
            SettingEntranceAction.GROUP_NICKNAME -> binding.root.onAvoidDuplicateClick {
                EditNicknameActivity.start(
                    this@GroupChatSettingActivity,
                    groupId ?: throw IllegalStateException("groupId is null"),
                    viewStates.groupInfo?.groupNickname
                )
            }

            SettingEntranceAction.REPORT_FEEDBACK -> binding.root.onAvoidDuplicateClick {
                scopeLife {
                    openFeedbackWeb()
                }
            }

            // The member selector's RESULT_OK under SELECT_FROM_GROUP_MEMBERS is handled as a
            // successful ownership transfer.
            SettingEntranceAction.TRANSFER_GROUP_OWNER -> binding.root.onAvoidDuplicateClick {
                SelectGroupMemberActivity.start(
                    this@GroupChatSettingActivity,
                    groupId ?: throw IllegalStateException("groupId is null")
                )
            }
        }
    }

    /**
     * Opens the conversation search for this group. The click does nothing when iMService is null,
     * and it throws if group info has not loaded, because the group name is required.
     */
    private fun onSettingItemListBind(
        binding: GroupIncludeChatSettingRecordBinding,
        list: SettingItemList,
    ) {
        binding.tvItemTitle.text = list.title
        binding.clItemConversationSettingRecord.onAvoidDuplicateClick {
            (viewStates.iMService ?: return@onAvoidDuplicateClick).jumpToConversationSearchActivity(
                this@GroupChatSettingActivity,
                ChatType.GROUP,
                null,
                groupId ?: throw IllegalStateException("groupId is null"),
                viewStates.groupInfo?.groupName ?: throw IllegalStateException("groupInfo is null")
            )
        }
    }

    /**
     * Resets the shared switch state, then attaches one request per action. Example: turning
     * do-not-disturb on gives isChecked = true and sends SetGroupDisturb(groupId, 1); if that
     * request fails, the catch sets the switch back to false without a callback, so no second
     * request is sent.
     */
    private fun onSettingItemSwitchBind(
        binding: GroupItemChatSettingSwitchBinding,
        sis: SettingItemSwitch,
    ) {
        binding.tvTitle.text = sis.title
        binding.switchButton.apply {
            // Recycled rows keep the listener from their last bind. Clearing it first stops the
            // isChecked assignments in this bind from reaching a listener left over from another
            // row.
            setOnCheckedChangeListener(null)
            // Recycled rows can carry state from another model, so checked state, enabled state
            // and alpha are reset from this model on every bind.
            isChecked = sis.isChecked
            isEnabled = sis.isEnabled
            alpha = 1f
        }
        // Makes the row visible on every bind, so a recycled view does not keep visibility from an
        // earlier row.
        binding.root.visible()
        when (sis.action) {
            SettingSwitchAction.MESSAGE_ANTI_SCREENSHOT -> {
                binding.switchButton.apply {
                    // screenshots forbidden globally: force the switch on and lock it
                    if (configService?.uniAllowScreenshot == false) {
                        isChecked = true
                        isEnabled = false
                        alpha = 0.4f
                    } else {
                        isEnabled = true
                        alpha = 1f
                    }
                    // Only an enabled model gets a listener; otherwise any listener is removed, so
                    // toggling the view sends no request.
                    if (sis.isEnabled) {
                        setOnCheckedChangeListener { _, isChecked ->
                            requester.transmit(
                                this.netLifeScope().catch {
                                    // On a failed request the switch is flipped back to its
                                    // previous value without sending another request.
                                    binding.switchButton.setCheckedWithoutCallback(!isChecked)
                                },
                                GroupChatSettingIntent.SetGroupAntiScreenshot(
                                    groupId ?: throw IllegalStateException(
                                        "groupId is null"
                                    ), if (isChecked) 1 else 0
                                )
                            )
                        }
                    } else {
                        setOnCheckedChangeListener(null)
                    }
                }
            }

            SettingSwitchAction.MESSAGE_DO_NOT_DISTURB -> {
                binding.switchButton.setOnCheckedChangeListener { _, isChecked ->
                    requester.transmit(
                        netLifeScope().catch {
                            binding.switchButton.setCheckedWithoutCallback(!isChecked)
                        },
                        GroupChatSettingIntent.SetGroupDisturb(
                            groupId ?: throw IllegalStateException("groupId is null"),
                            if (isChecked) 1 else 0
                        )
                    )
                }
            }

            // Sends the state as the strings "1" and "0" rather than integers, together with a
            // fixed third argument of 1.
            SettingSwitchAction.STICK_CHAT -> {
                binding.switchButton.setOnCheckedChangeListener { _, isChecked ->
                    requester.transmit(
                        netLifeScope().catch {
                            binding.switchButton.setCheckedWithoutCallback(!isChecked)
                        },
                        GroupChatSettingIntent.SetChatMessageTop(
                            groupId ?: throw IllegalStateException("groupId is null"),
                            if (isChecked) "1" else "0",
                            1
                        )
                    )
                }
            }

            // Same flip-back-on-failure pattern, sending 1 or 0 for the join permission.
            SettingSwitchAction.JOIN_PERMISSION -> {
                binding.switchButton.setOnCheckedChangeListener { _, isChecked ->
                    requester.transmit(
                        netLifeScope().catch {
                            binding.switchButton.setCheckedWithoutCallback(!isChecked)
                        },
                        GroupChatSettingIntent.SetJoinPermission(
                            groupId ?: throw IllegalStateException("groupId is null"),
                            if (isChecked) 1 else 0
                        )
                    )
                }
            }

            else -> {

            }
        }
    }

    /**
     * Confirms the transfer, reloads group info so that ownership-dependent rows can rebind, and
     * posts the group-list refresh only when the TimerX started here finishes.
     */
    private fun onTransferGroupSuccess() {
        showTipDialog("已转让", R.drawable.group_ic_done)
        onTransmit()
        TimerX(2, 1, TimeUnit.SECONDS)
            .finish {
                RxBus.getInstace().post("updataGroupList", null)
            }
            .start()
    }

    /**
     * checkNotNull runs the lambda only when groupId is null: it shows the toast and calls
     * finish(), then throws IllegalStateException with the lambda's result as its message.
     */
    override fun initData() {
        super.initData()
        checkNotNull(groupId) {
            toast("获取群聊信息失败")
            finish()
        }
    }

    /**
     * Sets a white status bar, then builds the toolbar and the row adapter.
     */
    override fun initView() {
        super.initView()
        statusBarColor(Color.WHITE)
        darkMode(true)
        initTopToolbar()
        initSettingItems()
    }

    /**
     * Any result other than RESULT_OK is dropped for every request code. For the member selector
     * this means that a cancel is never handled as a transfer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            DeprecatedConfig.GROUP_NAME_MODIFY_CODE -> {
                data ?: return

                // A null or empty "GROUPNAME" returns early, so for example "" sends nothing.
                // Otherwise the name is sent, and a failed request shows a retry toast.
                val newName = data.getStringExtra("GROUPNAME").run {
                    when {
                        isNullOrEmpty() -> return
                        else -> this
                    }
                }

                requester.transmit(
                    netLifeScope().catch {
                        toast("名称修改失败请重试")
                    },
                    GroupChatSettingIntent.ModifyGroupName(
                        groupId ?: throw IllegalStateException("groupId is null"), newName
                    )
                )
            }

            RequestCodeConfig.REQUEST_CODE_CHOOSE_PHOTO -> {
                data ?: return
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList.isNotEmpty()) {
                    val media = selectList[0]
                    // The path depends on the media flags. Cropped and not compressed uses
                    // cutPath; neither cropped nor compressed uses path; any compressed image uses
                    // compressPath (for example isCut = true with isCompressed = true). An empty
                    // path uploads nothing, and upload errors are caught without any message.
                    val path: String = when {
                        media.isCut && !media.isCompressed -> media.cutPath
                        !media.isCut && !media.isCompressed -> media.path
                        else -> media.compressPath
                    }
                    if (path.isNotEmpty()) {
                        requester.transmit(
                            netLifeScope().catch {},
                            GroupChatSettingIntent.UploadGroupAvatar(
                                groupId ?: throw IllegalStateException("groupId is null"),
                                File(path)
                            )
                        )
                    }
                }
            }

            // This request code has no data check, because RESULT_OK alone counts as success.
            RequestCodeConfig.SELECT_FROM_GROUP_MEMBERS -> onTransferGroupSuccess()

            // An empty or missing nickname becomes null and is not sent. This request is sent
            // without an error scope.
            EditNicknameActivity.REQUEST_SAVE_NICKNAME -> {
                val groupNickname =
                    data?.getStringExtra("groupNickname")?.run {
                        when {
                            isNullOrEmpty() -> null
                            else -> this
                        }
                    }
                if (groupNickname != null) requester.transmit(
                    GroupChatSettingIntent.SaveGroupNickname(
                        groupId ?: throw IllegalStateException("groupId is null"),
                        groupNickname
                    )
                )
            }

            // Reloads group info after the forbidden-speak screen reports a change.
            GroupForbiddenSpeakActivity.SET_FORBIDDEN_SPEAK -> {
                onTransmit()
            }
        }
    }

    /**
     * Registers the result handler, the row observer and the screen-security events. For each
     * event, the new type and whether screenshots are globally forbidden are passed to the state
     * holder.
     */
    override fun onReceive() {
        super.onReceive()
        onReceiveMVI()
        observeSettingItems()
        receiveEventLive<ScreenSecurityChange> { change ->
            viewStates.updateAntiScreenshot(
                change.screenShootType,
                configService?.uniAllowScreenshot == false
            )
        }
    }

    /**
     * Loads group info for groupId. It is also called after an ownership transfer and after a
     * forbidden-speak change. On failure it logs, shows a toast and finishes, so the screen is
     * never left without group data.
     */
    override fun onTransmit() {
        requester.transmit(
            netLifeScope().catch { error ->
                LogDog.e(error, TAG)
                toast("获取群聊信息失败")
                finish()
            },
            GroupChatSettingIntent.LoadGroupInfo(groupId ?: throw IllegalStateException("groupId is null"))
        )
    }
}
