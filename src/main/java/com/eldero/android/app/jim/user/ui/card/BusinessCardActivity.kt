/*
 * Shows a user's business card (avatar, name and a QR code built from the user ID and chat type)
 * and lets the user share it to contacts picked in a person selector. Arguments arrive through the
 * intent built by start(), and initData requires a chat type before it binds the JIM service and
 * draws the QR code. onReceive registers the selector launcher that shareQRCode depends on; until
 * it runs, sharing does nothing. The launcher's result is encoded and handed to the state holder,
 * and a SendQrCodeSuccess event either opens the single chosen chat or shows a toast.
 */
package com.eldero.android.app.jim.user.ui.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.data.model.selector.SelectedType
import com.eldero.android.app.jim.base.data.model.user.BusinessCard
import com.eldero.android.app.jim.user.databinding.UserActivityMyBusinessCardBinding
import com.eldero.android.app.jim.utils.color
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.platform.eventbus.receiveEventLive
import com.eldero.android.platform.scankit.utils.CodeUtils
import com.eldero.android.platform.serializer.delegate.lazyField
import com.eldero.android.platform.serializer.intent.newTask
import com.eldero.android.platform.serializer.intent.withArguments
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.tiptools.toast.toast
import kotlinx.serialization.builtins.ListSerializer

class BusinessCardActivity : BaseJIMActivity<BusinessCardStateHolder, UserActivityMyBusinessCardBinding>() {

    /**
     * Event payload holding the chosen recipients; onReceive listens for it to decide between
     * opening a chat and showing a toast.
     */
    data class SendQrCodeSuccess(val friendSelects: List<SelectedItem>)

    /** 用户ID */
    private val userId: String by lazyField { intent?.getSerializableExtra(it.name) as? String ?: USER_ID }

    /** 用户名 */
    private val userName: String by lazyField { intent?.getSerializableExtra(it.name) as? String ?: USER_NAME }

    /** 用户头像 */
    private val userAvatar: String by lazyField { intent?.getSerializableExtra(it.name) as? String ?: USER_AVATAR }

    /** 聊天场景 */
    private val chatType: ChatType? by lazyField {
        // A Parcelable ChatType must be read with getParcelableExtra and a Serializable one with
        // getSerializableExtra, so the check picks the reader that matches how start() stored it.
        if (Parcelable::class.java.isAssignableFrom(ChatType::class.java)) {
            intent?.getParcelableExtra<Parcelable>(it.name) as? ChatType
        } else {
            intent?.getSerializableExtra(it.name) as? ChatType
        }
    }

    /**
     * Stays null until onReceive assigns it, and also stays null when personSelectorService is
     * null.
     */
    private var selectForShareContactLauncher: ActivityResultLauncher<PersonSelectorScene>? = null

    /**
     * 选择联系人分享名片
     */
    private fun shareQRCode() {
        // The safe call makes a tap a no-op while the launcher is unregistered.
        selectForShareContactLauncher?.launch(PersonSelectorScene.Share(shareMessage = "[分享名片]"))
    }

    override fun initData() {
        super.initData()
        // A missing chat type ends the screen with an IllegalStateException from error(), before
        // the service is bound or the QR code is drawn.
        if (chatType != null) {
            viewStates.bindJIMService(this@BusinessCardActivity)
        } else {
            error("chatType can not be null!")
        }
        // The QR text joins the user ID and the chat type code with "||". For example, user u1
        // gives "u1||" followed by that code. The image is 260 dp wide, converted to pixels.
        CodeUtils.createQRCode("$userId||${chatType!!.code}", 260.dpToPx()).run {
            binding.ivUserQrCode.setImageBitmap(this)
        }
    }

    override fun initView() {
        super.initView()
        statusBarColor(color(com.eldero.android.app.jim.base.R.color.md_theme_light_background))
        darkMode(true)
        initTopToolbar()
        initContent()
        initButtons()
    }

    override fun onReceive() {
        super.onReceive()
        // 分享成功后：只选了一个会话则跳转到该会话，否则提示已发送
        receiveEventLive<SendQrCodeSuccess> { friendSelects ->
            if (friendSelects.friendSelects.size == 1) {
                // Only persons and groups map to a chat type; any other selected type throws.
                val chatType = when (friendSelects.friendSelects[0].type) {
                    SelectedType.PERSON -> ChatType.SINGLE
                    SelectedType.GROUP -> ChatType.GROUP
                    else -> error("不支持的类型")
                }
                when (chatType) {
                    ChatType.SINGLE -> {
                        // If imService is null, the safe call means no chat opens and no toast
                        // appears.
                        viewStates.imService?.jumpToChatActivity(
                            friendSelects.friendSelects[0].name,
                            this@BusinessCardActivity,
                            ChatType.SINGLE,
                            friendSelects.friendSelects[0].id
                        )
                    }

                    ChatType.GROUP -> {
                        // For a group, the ID goes in the fifth argument and the fourth is null,
                        // whereas a single chat passes the ID fourth.
                        viewStates.imService?.jumpToChatActivity(
                            friendSelects.friendSelects[0].name,
                            this@BusinessCardActivity,
                            ChatType.GROUP,
                            null,
                            friendSelects.friendSelects[0].id
                        )
                    }

                    else -> {
                        toast("已发送")
                    }
                }
            } else {
                toast("已发送")
            }
        }

        // The selector returns its picks as a JSON string in selectedItems. It is decoded into
        // SelectedItem objects and paired with this user's card, serialized as a USER-type
        // BusinessCard.
        selectForShareContactLauncher = viewStates.personSelectorService?.registerSelectForShare(this@BusinessCardActivity) { contacts ->
            contacts?.apply {
                val list = AppConfig.jsonDecoder.run { decodeFromString(ListSerializer(SelectedItem.serializer()), selectedItems) }
                // An empty selection returns before anything is shared.
                if (list.isEmpty()) return@registerSelectForShare

                viewStates.shareBusinessCard(
                    AppConfig.jsonDecoder.run {
                        encodeToString(BusinessCard.serializer(), BusinessCard(userName, userAvatar, userId, BusinessCard.Type.USER))
                    },
                    list, extraMessage.orEmpty())
            }
        }
    }

    override fun onDestroy() {
        // Unbinds before super.onDestroy(), mirroring the bind done in initData.
        viewStates.unbindJIMService(this@BusinessCardActivity)
        super.onDestroy()
    }

    override fun onTransmit() {
    }

    /**
     * 初始化内容
     */
    private fun initContent() {
        binding.apply {
            ivUserAvatar.load(userAvatar) {
                // The same 8 dp radius, converted to pixels, rounds all four corners of the
                // avatar.
                val radius = 8f.dpToPx()
                transformations(RoundedCornersTransformation(
                    topLeft = radius,
                    topRight = radius,
                    bottomLeft = radius,
                    bottomRight = radius
                ))
            }
            tvUserName.text = userName
        }
    }

    /**
     * 导航栏
     */
    private fun initTopToolbar() {
        binding.includeTopToolbar.apply {
            // The system back press and the toolbar back icon both end in finish(), so both leave
            // the screen the same way.
            onBackPressedDispatcher.addCallback {
                initTopToolbarOnBack(this@BusinessCardActivity)
            }
            ivBack.onAvoidDuplicateClick {
                initTopToolbarOnBack(this@BusinessCardActivity)
            }
            tvTitle.text = "名片"
        }
    }

    private fun initTopToolbarOnBack(activity: BusinessCardActivity) {
        activity.finish()
    }

    /**
     * 发送名片相关按钮
     */
    private fun initButtons() {
        binding.apply {
            ivSendBusinessCard.onAvoidDuplicateClick { shareQRCode() }
            tvSendBusinessCard.onAvoidDuplicateClick { shareQRCode() }
        }
    }

    companion object {
        private const val USER_ID = "userId"
        private const val USER_NAME = "userName"
        private const val USER_AVATAR = "userAvatar"
        private const val CHAT_TYPE = "chatType"

        /**
         * The four values are stored under the keys that the lazy fields read back.
         */
        fun start(context: Context, userId: String, userName: String, userAvatar: String, chatType: ChatType) {
            val intent = Intent(context, BusinessCardActivity::class.java)
            intent.withArguments(
                USER_ID to userId,
                USER_NAME to userName,
                USER_AVATAR to userAvatar,
                CHAT_TYPE to chatType,
            )
            // Android requires the new-task flag when an activity is started from a non-Activity
            // context, such as the application context.
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
        }
    }
}
