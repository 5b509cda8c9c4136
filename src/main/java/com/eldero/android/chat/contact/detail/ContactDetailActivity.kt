/*
 * Shows the chat settings screen for one contact. initData reads the peer id from the launching
 * intent and asks the presenter to load that contact. The presenter then calls back into
 * showContact, deleteConversationListHint, gotoReport and toastMessage to update the screen.
 * initView wires the click handlers to router services for the profile, group creation, clearing
 * history, reporting and the grid of content search shortcuts. toid and mUserPage are the state
 * shared between the load callbacks and the click handlers.
 */
package com.eldero.android.chat.contact.detail

import com.alibaba.android.arouter.launcher.ARouter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import coil.load
import com.eldero.android.app.jim.base.data.model.contact.CreateGroupChatInput
import com.eldero.android.app.jim.base.data.model.event.im.chat.ClearChatRecord
import com.eldero.android.app.jim.base.data.model.file.FileSettingChatType
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.PersonSelectorSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.base.utils.defaultImageRes
import com.eldero.android.app.jim.utils.RxBus
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.base.BaseActivity
import com.eldero.android.chat.R
import com.eldero.android.chat.data.bean.ChatContentSettingItem
import com.eldero.android.chat.data.bean.ChatContentSettingType
import com.eldero.android.chat.databinding.ActivityContactDetailBinding
import com.eldero.android.chat.databinding.ItemListSettingChatContentBinding
import com.eldero.android.chat.mainpage.bean.UserPage
import com.eldero.android.chat.ui.file.setting.FileSettingActivity
import com.eldero.android.loader.ImageLoader
import com.eldero.android.platform.eventbus.sendEvent
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.utils.grid
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.widget.dialog.JmDialog
import kotlinx.serialization.builtins.ListSerializer

class ContactDetailActivity :
    BaseActivity<ContactDetialPresenter, ActivityContactDetailBinding>(), ContactDetialContract.View {

    companion object {
        /**
         * Intent extra key that carries the peer id from intentActivity to initData.
         */
        private const val TOID = "TOID"
        const val TAG = "ContactDetialActivity"

        @JvmStatic
        fun intentActivity(activity: Activity, id: String, requestCode: Int) {
            val intent = Intent(activity, ContactDetailActivity::class.java)
            intent.putExtra(TOID, id)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Holds the contact from the latest showContact call; it stays null until the first load
     * returns, and the group-add click does nothing while it is null.
     */
    var mUserPage: UserPage? = null
    /**
     * Peer id; initData overwrites it with the intent extra, which is null when the extra is
     * absent.
     */
    var toid: String? = ""
    /**
     * Each service is looked up on first use and may be null, which is why every call on them uses
     * a safe call.
     */
    private val iMService by lazy { service(IMSpi::class) }
    private val personSelectorService by lazy { service(PersonSelectorSpi::class) }
    private val userService by lazy { service(UserSpi::class) }
    private val groupService by lazy { service(GroupSpi::class) }

    @SuppressLint("CheckResult")
    override fun initData() {
        // Reloads the contact whenever an "updateContactDetail" event is posted, using toid as it
        // is at that moment; bindToLifecycle ties the subscription to this activity.
        RxBus.getInstace().toObservable("updateContactDetail")
            .compose(bindToLifecycle())
            .subscribe {
                presenter.queryContact(toid)
            }

        if (intent != null) {
            toid = intent.getStringExtra(TOID)
        }

        presenter.queryContact(toid)
    }

    override fun initView() {
        binding.topToolbar.setOnLeftClickListener {
            onBackPressed()
        }

        // 点击头像跳转个人详情
        binding.contactAvatarIv.onAvoidDuplicateClick {
            // A null or empty id skips opening the profile.
            if (StringUtils.isEmpty(toid)) return@onAvoidDuplicateClick
            userService?.startUserProfileActivity(this, toid ?: "")
        }

        // When the create-group flow returns a group, opens a group chat with that group's name
        // and id.
        val createGroupChatLauncher = groupService?.registerCreateGroupChat(this) { output ->
            output?.group?.let {
                iMService?.jumpToChatActivity(
                    it.groupName,
                    this,
                    ChatType.GROUP,
                    null,
                    it.groupId
                )
            }
        }

        // The selector's result feeds straight into the create-group launcher, so the selector is
        // only registered when that launcher exists. If either launcher is missing, groupAddIv
        // gets no click handler.
        if (createGroupChatLauncher != null) {
            // Launcher for peer selection
            val selectLauncher = personSelectorService?.registerSelectForGroupCreation(this) { output ->
                output?.let {
                    createGroupChatLauncher.launch(CreateGroupChatInput(it.selectedItems))
                }
            }

            if (selectLauncher != null) {
                // 点击创建群聊
                binding.groupAddIv.onAvoidDuplicateClick {
                    if (mUserPage == null) return@onAvoidDuplicateClick
                    // If the current-user lookup returns null, nothing is launched.
                    scopeLife {
                        val currentUser = presenter.userService?.queryCurrentUserInfo()
                        if (currentUser != null) {
                            // Preselects the current user and this contact, both with enSelected
                            // false. The list is passed to the selector as a JSON string built
                            // with the shared AppConfig encoder.
                            val jSeleList = listOf(
                                SelectedItem(
                                    id = currentUser.userId,
                                    name = currentUser.name,
                                    avatar = currentUser.avatar,
                                    selectedTime = System.currentTimeMillis(),
                                    enSelected = false
                                ),
                                SelectedItem(
                                    id = mUserPage!!.id,
                                    name = mUserPage!!.name,
                                    avatar = mUserPage!!.icon,
                                    selectedTime = System.currentTimeMillis(),
                                    enSelected = false
                                )
                            )
                            selectLauncher.launch(
                                PersonSelectorScene.CreateGroup(
                                    initialMembers = AppConfig.jsonDecoder.encodeToString(
                                        ListSerializer(SelectedItem.serializer()), jSeleList
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }

        // 清空聊天记录
        binding.contactClearLl.onAvoidDuplicateClick {
            // Clearing only runs after the user presses confirm. The presenter gets the false flag
            // and answers through deleteConversationListHint.
            JmDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确认清空聊天记录？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认") { _, _, _ ->
                    presenter.deleteConversationList(toid, false)
                }.create().show()
        }

        // 一键举报触发
        binding.llReport.onAvoidDuplicateClick {
            // The presenter fetches the report address and hands it to gotoReport.
            presenter.getReportUrl()
        }

        initChatContent()
    }

    private fun initChatContent() {
        binding.settingChatContent.tvItemTitle.text = "查找聊天内容"
        binding.settingChatContent.clItemConversationSettingRecord.onAvoidDuplicateClick {
            // toid!! throws if toid is null when this is tapped; the grid handlers below share the
            // same rule.
            iMService?.jumpToConversationSearchActivity(this, ChatType.SINGLE, toid!!)
        }
        // Four columns with scrolling off, so the three items fit on one row with one empty cell.
        binding.settingChatContent.rvSettingChatContent.grid(4, scrollEnabled = false).setup {
            addType<ChatContentSettingItem>(R.layout.item_list_setting_chat_content)
            onBind {
                val binding = getBinding<ItemListSettingChatContentBinding>()
                val setting = getModel<ChatContentSettingItem>()
                binding.ivSetting.load(setting.icon) {
                    crossfade(true)
                    placeholder(defaultImageRes)
                }
                binding.tvSetting.text = setting.title
            }

            onClick(R.id.cl_setting) {
                val model = getModel<ChatContentSettingItem>()
                // The file item opens the file list for private chat. Image/video and link each
                // open the conversation search filtered by one message type. Any other type does
                // nothing.
                when (model.type) {
                    ChatContentSettingType.FILE -> {
                        FileSettingActivity.start(
                            this@ContactDetailActivity, FileSettingChatType.PRIVATE_CHAT, toid!!
                        )
                    }

                    ChatContentSettingType.IMAGE_AND_VIDEO -> {
                        iMService?.jumpToConversationSearchActivity(
                            this@ContactDetailActivity,
                            ChatType.SINGLE,
                            toid!!,
                            msgType = MsgType.IMAGE
                        )
                    }

                    ChatContentSettingType.LINK -> {
                        iMService?.jumpToConversationSearchActivity(
                            this@ContactDetailActivity,
                            ChatType.SINGLE,
                            toid!!,
                            msgType = MsgType.LINK
                        )
                    }

                    else -> {

                    }
                }
            }
        }.models = listOf(
            ChatContentSettingItem(
                ChatContentSettingType.FILE,
                R.drawable.ic_setting_file_and_folder,
                "文件"
            ),
            ChatContentSettingItem(
                ChatContentSettingType.IMAGE_AND_VIDEO,
                R.drawable.ic_setting_image_and_video,
                "图片/视频"
            ),
            ChatContentSettingItem(
                ChatContentSettingType.LINK,
                R.drawable.ic_setting_item_link,
                "链接"
            ),
        )
    }

    override fun setPresenter() {
        // Creates the presenter whose callbacks this view implements.
        presenter = ContactDetialPresenter()
    }

    // 展示好友详情
    override fun showContact(data: UserPage) {
        mUserPage = data

        // 免打扰开关
        binding.donotDisturbSwitch.isChecked = data.isDisturb == 1
        // Each showContact call replaces this listener rather than adding a second one.
        binding.donotDisturbSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.setPrivateChatDisturb(toid ?: "", if (isChecked) "1" else "0")
        }

        // Loads the avatar with rounded corners of 4 and falls back to the default avatar on
        // error.
        ImageLoader.Builder()
            .load(data.icon)
            .roundedCorners(4)
            .error(R.drawable.ic_default_avatar)
            .into(binding.contactAvatarIv).show()

        // 开启 置顶开关
        binding.contactTopSwitch.apply {
            // Same ordering as the do-not-disturb switch: isChecked is set before the listener, so
            // loading the value does not call updateTopMsg.
            isChecked = data.topMessage == 1
            setOnCheckedChangeListener { _, isChecked ->
                presenter.updateTopMsg(toid, isChecked)
            }
        }
    }

    /**
     * Shows the cleared notice and then posts ClearChatRecord with the peer id for other
     * subscribers; the event is skipped only when toid is null.
     */
    override fun deleteConversationListHint(success: Boolean) {
        JmDialog.Builder(this)
            .setTitle("提示")
            .setMessage("聊天记录已清空")
            .setPositiveButton("确认", null)
            .create().show()
        toid?.let {
            sendEvent(ClearChatRecord(it))
        }
    }

    /**
     * Left empty, so load failures or empty results change nothing on screen.
     */
    override fun showEmptyView() {
    }

    override fun showErrorView() {
    }

    override fun toastMessage(message: String) {
        // Empty messages are dropped instead of showing a blank toast.
        if (!StringUtils.isEmpty(message))
            toast(message)
    }

    override fun gotoReport(url: String?) {
        // A null or empty url does nothing; otherwise the report page opens through ARouter with
        // the url as an extra.
        if (!url.isNullOrEmpty()) {
            ARouter.getInstance().build("/weex/WXPageActivity")
                .withString("url", url)
                .navigation()
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivityContactDetailBinding {
        // Inflates the view binding that the base class uses as the content.
        return ActivityContactDetailBinding.inflate(inflater)
    }
}
