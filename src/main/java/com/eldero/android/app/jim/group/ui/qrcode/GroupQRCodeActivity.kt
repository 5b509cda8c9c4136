/*
 * Shows one group's QR code screen, starting from the groupId in the launching intent. onTransmit
 * sends LoadGroupInfo, and onReceiveMVI routes each reply by intent type. The group reply starts a
 * collector that stores the group in viewStates, fills the header and sends GetGroupQRCode. The
 * code reply updates viewStates.qrCodeContent, which observeQRCodeContent turns into the QR image
 * and the enabled state of the two buttons. Save and share both build an off-screen card from the
 * drawables currently shown. Share uploads that card through GetShareUrl and then opens the
 * contact selector registered in onReceive; if that launcher is not registered yet when the URL
 * arrives, the share is reported as failed.
 */
package com.eldero.android.app.jim.group.ui.qrcode

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.textview.MaterialTextView
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.contact.SelectForShareOutput
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.group.R
import com.eldero.android.app.jim.group.databinding.GroupActivityGroupQrcodeBinding
import com.eldero.android.app.jim.group.domain.qrcode.GroupQRCodeIntent
import com.eldero.android.app.jim.group.domain.qrcode.GroupQRCodeRequester
import com.eldero.android.app.jim.utils.color
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.drawable
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.saveToGallery
import com.eldero.android.app.jim.utils.sp
import com.eldero.android.app.jim.utils.toFile
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.dialogScope
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.scankit.utils.CodeUtils
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.serializer.intent.intentOf
import com.eldero.android.platform.serializer.intent.newTask
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.tiptools.toast.toast
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.coroutines.flow.StateFlow
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.R as BaseR

/**
 * Screen state lives in GroupQRCodeStateHolder (viewStates), and views are reached through the
 * generated binding; network work is sent to the requester as GroupQRCodeIntent values.
 */
class GroupQRCodeActivity : BaseJIMActivity<GroupQRCodeStateHolder, GroupActivityGroupQrcodeBinding>() {

    /**
     * Scoped to this activity by viewModels, so it survives configuration changes. All requests go
     * in through transmit and all replies come back through the receive callback in onReceiveMVI.
     */
    private val requester: GroupQRCodeRequester by viewModels()

    /**
     * Null until onReceive assigns it, and it stays null if personSelectorService is null. The
     * GetShareUrl branch treats a null launcher as a failed share.
     */
    private var selectForShareContactLauncher: ActivityResultLauncher<PersonSelectorScene>? = null

    /**
     * Null when the activity is opened without the extra; both initData and onTransmit check for
     * that case.
     */
    private val groupId: String? by bundle()

    private val defaultAvatarRes by lazy { BaseR.drawable.ic_default_avatar }
    private val defaultImageRes by lazy { BaseR.drawable.load_default_image }

    /**
     * Size of the exported card in pixels, converted from dp once when the activity is
     * constructed. The same values size the measure/layout pass and are sent with GetShareUrl.
     */
    private val SHARE_IMAGE_WIDTH = 351.dpToPx()
    private val SHARE_IMAGE_HEIGHT = 474.dpToPx()

    /**
     * Expiry date for the tip text: today plus 365 days, formatted as yyyy-MM-dd in both branches.
     * Being lazy, it is computed once, so a screen left open across midnight keeps the first day's
     * value.
     */
    val validTime: String by lazy {
        // java.time needs API 26, hence the Calendar fallback below for older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val oneYearLater = LocalDate.now().plusDays(365)
            oneYearLater.format(DateTimeFormatter.ISO_LOCAL_DATE)
        } else {
            // 当 SDK_INT < 26 时，使用 java.util.Calendar 来处理日期
            val calendar = Calendar.getInstance().apply {
                // 增加 365 天
                add(Calendar.DAY_OF_YEAR, 365)
            }
            val oneYearLater = calendar.time

            // 创建一个简单的日期格式化器，将日期格式化为 "yyyy-MM-dd"
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            formatter.format(oneYearLater)
        }
    }

    /**
     * Builds a card that is never attached to a window. It reuses the drawables currently shown in
     * ivGroupAvatar and ivGroupQrCode, so it copies whatever is on screen, placeholder or not.
     * Each child gets an id because its siblings constrain to it by id. The explicit measure and
     * layout at the end give the detached view a real size, which saveToGallery and toFile need in
     * order to draw it.
     */
    private fun getShareView(): ConstraintLayout {
        // 使用 ConstraintLayout 作为局部View集合的容器
        val container = ConstraintLayout(this).apply {
                val params = ConstraintLayout.LayoutParams(
                    SHARE_IMAGE_WIDTH,
                    SHARE_IMAGE_HEIGHT
                )
                layoutParams = params
                background =
                    drawable(R.drawable.group_shape_bg_group_qrcode)
            }
        AppCompatImageView(this).apply {
            id = R.id.iv_group_avatar_qr_code
            val params = ConstraintLayout.LayoutParams(
                48.dpToPx(),
                48.dpToPx()
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = 20.dpToPx()
                topMargin = 20.dpToPx()
            }
            layoutParams = params
            // Shares the on-screen drawable object rather than loading the avatar again.
            setImageDrawable(binding.ivGroupAvatar.drawable)
        }.also(container::addView)

        // 添加标题
        MaterialTextView(this).apply {
            id = R.id.tv_group_name_qr_code
            val params = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Constraining both top and bottom to the avatar centres the name vertically
                // beside it.
                topToTop = R.id.iv_group_avatar_qr_code
                startToEnd = R.id.iv_group_avatar_qr_code
                bottomToBottom = R.id.iv_group_avatar_qr_code
                marginStart = 6.dpToPx()
            }
            layoutParams = params
            // groupInfo is only set once the group flow emits, so before that the name is blank.
            text = viewStates.groupInfo?.groupName ?: ""
            // TextView.textSize returns pixels while the setter takes sp, hence the conversion,
            // which keeps the card text the same size as on screen.
            textSize = binding.tvGroupName.textSize.sp
            setTextColor(Color.parseColor("#050505"))
        }.also(container::addView)

        // 分割线
        View(this).apply {
            id = R.id.v_divider_qr_code
            // The height of 1 is a raw pixel, not dp.
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                1
            ).apply {
                topToBottom = R.id.iv_group_avatar_qr_code
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = 20.dpToPx()
                marginEnd = 20.dpToPx()
                topMargin = 15.dpToPx()
            }
            setBackgroundColor(Color.parseColor("#E1E3E5"))
        }.also(container::addView)

        // 添加图片
        AppCompatImageView(this).apply {
            id = R.id.iv_group_content_qr_code
            val params = ConstraintLayout.LayoutParams(
                210.dpToPx(),
                210.dpToPx()
            ).apply {
                topToBottom = R.id.v_divider_qr_code
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = 66.dpToPx()
            }
            layoutParams = params
            setImageDrawable(binding.ivGroupQrCode.drawable)
        }.also(container::addView)

        // 图片下方的文字
        MaterialTextView(this).apply {
            id = R.id.tv_group_tip_qr_code
            val params = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topToBottom = R.id.iv_group_content_qr_code
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = 20.dpToPx()
            }
            layoutParams = params
            // Same wording as the on-screen tip in observeQRCodeContent; change both together.
            text = "此二维码365天内有效（${validTime}日前）"
            textSize = binding.tvGroupQrCodeTip.textSize.sp
            setTextColor(Color.parseColor("#999999"))
        }.also(container::addView)

        // ConstraintLayout 测量和布局
        container.measure(View.MeasureSpec.makeMeasureSpec(SHARE_IMAGE_WIDTH, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(SHARE_IMAGE_HEIGHT, View.MeasureSpec.EXACTLY))
        container.layout(
            0,
            0,
            SHARE_IMAGE_WIDTH,
            SHARE_IMAGE_HEIGHT
        )
        return container
    }

    /**
     * Both actions only respond after observeQRCodeContent has enabled these layouts, which
     * happens when QR content is non-empty.
     */
    private fun initButtons() {
        binding.llSaveQrCode.onAvoidDuplicateClick {
            saveQRCodeToGallery()
        }
        binding.llShareQrCode.onAvoidDuplicateClick {
            shareQRCode()
        }
    }


    private fun initTopToolbar() {
        val topToolbar = binding.includeTopToolbar
        // A null owner means the callback is not tied to a lifecycle and stays registered; back
        // always just finishes.
        onBackPressedDispatcher.addCallback(null){
            finish()
        }
        topToolbar.ivBack.onAvoidDuplicateClick {
            finish()
        }

        topToolbar.tvTitle.text = "群二维码"
    }


    /**
     * Collects only while the activity is STARTED; repeatOnLifecycle cancels on stop and
     * re-collects on start, which re-renders the latest value. Non-empty content is drawn as a 210
     * dp QR bitmap and enables both buttons. Empty content loads the placeholder and disables both
     * at half alpha.
     */
    private fun observeQRCodeContent() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED){
                viewStates.qrCodeContent.collect { content ->
                    binding.run {
                        if (content.isNotEmpty()) {
                            val qrcode = CodeUtils.createQRCode(
                                content, 210.dpToPx()
                            )
                            val tips = "此二维码365天内有效（${validTime}日前）"
                            ivGroupQrCode.load(qrcode) {
                                crossfade(true)
                                error(defaultImageRes)
                            }
                            tvGroupQrCodeTip.text = tips
                            llSaveQrCode.run {
                                isActivated = true
                                isEnabled = true
                                alpha = 1.0f
                            }
                            llShareQrCode.run {
                                isActivated = true
                                isEnabled = true
                                alpha = 1.0f
                            }
                        } else {
                            ivGroupQrCode.load(defaultImageRes)
                            llSaveQrCode.run {
                                isActivated = false
                                isEnabled = false
                                alpha = 0.5f
                            }
                            llShareQrCode.run {
                                isActivated = false
                                isEnabled = false
                                alpha = 0.5f
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call launches its own collector. Every non-null emission stores the group, refreshes
     * the header and requests the QR code again, so each change of the group in the flow triggers
     * a new GetGroupQRCode.
     */
    private fun onGroupInfoLoaded(groupInfoFlow: StateFlow<Group?>) {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                groupInfoFlow.collect { groupInfo ->
                    if (groupInfo != null) {
                        viewStates.updateGroupInfo(groupInfo)
                        showGroupInfo(groupInfo)
                        requester.transmit(
                            netLifeScope()
                                .catch {
                                    LogDog.e(it, TAG)
                                    toast("获取群二维码失败")
                                    binding.ivGroupQrCode.load(defaultImageRes)
                                }, GroupQRCodeIntent.GetGroupQRCode(groupId = groupInfo.groupId)
                        )
                    }
                }
            }
        }
    }

    /**
     * Null or empty QR content and share URLs are dropped here, so qrCodeContent is never set to
     * an empty string from a reply.
     */
    private fun onReceiveMVI() {
        requester.receive(this) { net ->
            when {
                net is GroupQRCodeIntent.LoadGroupInfo -> net.groupInfo?.let(::onGroupInfoLoaded)
                net is GroupQRCodeIntent.GetGroupQRCode -> {
                    net.qrCodeContent?.takeIf(String::isNotEmpty)?.let(viewStates::updateQRCodeContent)
                }
                net is GroupQRCodeIntent.GetShareUrl -> {
                    // Becomes true only when the URL is non-empty and the launcher exists; any
                    // other case ends in the failure toast.
                    var isShared = false
                    net.shareUrl?.takeIf(String::isNotEmpty)?.let { url->
                        viewStates.shareUrl = url
                        selectForShareContactLauncher?.let { launcher ->
                            launcher.launch(PersonSelectorScene.Share(shareMessage = "[图片]"))
                            isShared = true
                        }
                    }
                    if (!isShared){
                        toast("分享失败")
                    }
                }
            }
        }

    }


    /**
     * The name is the hash of group name plus current milliseconds, so repeated saves get
     * different names. An empty return from saveToGallery means the save failed and produces the
     * failure toast.
     */
    private fun saveQRCodeToGallery() {
        val saveView = getShareView()
        val currentTime = System.currentTimeMillis().toString()
        val mix = (viewStates.groupInfo?.groupName + currentTime).hashCode().toString()
        val fileName = saveView.saveToGallery(this, mix, AppConfig.appName)
        toast("保存到手机" + fileName.ifEmpty { "失败" }.toString())
    }

    /**
     * Writes the card to a png, then asks the requester for a share URL under dialogScope. The
     * reply is handled in the GetShareUrl branch of onReceiveMVI.
     */
    private fun shareQRCode() {
        val saveView = getShareView()
        val currentTime = System.currentTimeMillis().toString()
        val mix = (viewStates.groupInfo?.groupName + currentTime).hashCode().toString()
        val file = saveView.toFile(this, "$mix.png")

        requester.transmit(
            dialogScope().catch {
                LogDog.e(it, TAG)
                toast("分享失败")
            },
            GroupQRCodeIntent.GetShareUrl(file = file, width = SHARE_IMAGE_WIDTH, height = SHARE_IMAGE_HEIGHT)
        )

    }


    override fun initData() {
        super.initData()
        // A missing groupId shows the toast and navigates back so the screen closes.
        if (groupId == null) {
            toast("获取群信息失败")
            onBackPressedDispatcher.onBackPressed()
        }
    }


    override fun initView() {
        super.initView()
        // Light background with dark status bar icons.
        statusBarColor(color(BaseR.color.md_theme_light_background))
        darkMode(true)
        initTopToolbar()
        initButtons()
    }

    /**
     * Order matters: the receive callback and the QR observer are set up here, and the launcher
     * must exist before a GetShareUrl reply arrives.
     */
    override fun onReceive() {
        onReceiveMVI()
        observeQRCodeContent()
        selectForShareContactLauncher = viewStates.personSelectorService?.registerSelectForShare(this) { selectForShareOutput: SelectForShareOutput? ->
            selectForShareOutput?.let {
                // selectedItems arrives as a JSON string and is decoded into a list of
                // SelectedItem. A null output (nothing returned) and an empty list both end
                // without sharing, and a missing extraMessage becomes an empty string.
                val selectedItems = AppConfig.jsonDecoder.decodeFromString(
                    ListSerializer(SelectedItem.serializer()),
                    it.selectedItems
                )
                if (selectedItems.isEmpty()) {
                    return@registerSelectForShare
                }
                viewStates.shareQRCode(selectedItems, selectForShareOutput.extraMessage?:"")
            }
        }
    }

    /**
     * Sends the first request of the chain. The early return means checkNotNull cannot fail here;
     * it only gives a non-null type. On failure the screen toasts and goes back.
     */
    override fun onTransmit() {
        if (groupId == null) return
        requester.transmit(netLifeScope()
            .catch {
                LogDog.e(it, TAG)
                toast("获取群信息失败")
                onBackPressedDispatcher.onBackPressed()
            },  GroupQRCodeIntent.LoadGroupInfo(groupId = checkNotNull(groupId) { "groupId is null" })
        )
    }



    /**
     * Sets the name and loads the avatar with 8 dp rounded corners, using the default avatar while
     * loading and on error.
     */
    fun showGroupInfo(groupInfo: Group) {
        binding.run {
            tvGroupName.text = groupInfo.groupName
            ivGroupAvatar.load(groupInfo.avatar) {
                crossfade(true)
                placeholder(defaultAvatarRes)
                error(defaultAvatarRes)
                transformations(
                    RoundedCornersTransformation(
                        8f.dpToPx(),
                        8f.dpToPx(),
                        8f.dpToPx(),
                        8f.dpToPx()
                    )
                )
            }
        }
    }

    companion object {
        private const val GROUP_ID = "groupId"
        private const val TAG = "GroupQRCodeActivity"

        @JvmStatic
        fun start(context: Context, groupId: String) {
            context.startActivity(
                context.intentOf<GroupQRCodeActivity>(
                    GROUP_ID to groupId
                ).apply {
                    if (context !is Activity) {
                        newTask()
                    }
                }
            )
        }
    }

}
