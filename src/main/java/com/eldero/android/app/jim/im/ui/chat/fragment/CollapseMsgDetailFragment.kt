/*
 * Shows the entries of a collapsed chat message in a bottom sheet. The ChatRecord arrives as a
 * JSON string in the arguments and is decoded lazily on first use. initView wires the close button
 * and sets up the list's two row types with their binding and avatar-click handling. initData then
 * fills the list with the collapse items, newest first, followed by a footer row. onCreateDialog
 * opens the sheet fully expanded and dismisses the dialog as soon as the sheet collapses.
 */
package com.eldero.android.app.jim.im.ui.chat.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra.CollapseData
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.base.utils.TimeUtils
import com.eldero.android.app.jim.im.R
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.databinding.ImFragmentCollapseMsgDetailBinding
import com.eldero.android.app.jim.im.databinding.ImItemCollapseMsgDetailBinding
import com.eldero.android.app.jim.im.ui.adapter.CollapseFooter
import com.eldero.android.app.jim.im.ui.adapter.showTextContent
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.getScreenWidth
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.fragment.dialog.BaseBottomSheetDialogFragment
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.models
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.serializer.intent.withArguments
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

class CollapseMsgDetailFragment :
    BaseBottomSheetDialogFragment<StateHolder, ImFragmentCollapseMsgDetailBinding>() {
    companion object {
        private const val CHAT_RECORD = "chatRecord"

        @JvmStatic
        fun newInstance(chatRecord: String) = CollapseMsgDetailFragment()
            .withArguments(CHAT_RECORD to chatRecord)
    }

    private val chatRecordStr: String by bundle(CHAT_RECORD)
    /**
     * Decoded once per fragment instance; both row binding and initData read this same object.
     */
    internal val chatRecord by lazy {
        AppConfig.jsonDecoder.decodeFromString(ChatRecord.serializer(), chatRecordStr)
    }

    /**
     * May be null, in which case avatar taps do nothing.
     */
    internal val userService by lazy { service(UserSpi::class) }

    private fun initMsgDetailList() {
        binding.rvCollapseMsgDetail.linear().setup {
            addType<CollapseData.CollapseItem>(R.layout.im_item_collapse_msg_detail)
            addType<CollapseFooter>(R.layout.im_item_collapse_message_footer)
            onBind {
                // Only detail rows need binding; footer rows are shown from their layout alone.
                when (itemViewType) {
                    R.layout.im_item_collapse_msg_detail -> {
                        val model = getModel<CollapseData.CollapseItem>()
                        val binding = getBinding<ImItemCollapseMsgDetailBinding>()
                        // Load the sender's avatar with rounded corners
                        val ivAvatar = binding.ivAvatar
                        val imageLoader = Coil.imageLoader(ivAvatar.context)
                        val request = ImageRequest.Builder(ivAvatar.context)
                        request.data(model.sendUserAvatar)
                        request.target(ivAvatar)
                        val radius = 6f.dpToPx()
                        request.transformations(RoundedCornersTransformation(radius, radius, radius, radius))
                        imageLoader.enqueue(request.build())
                        // Shows the name followed by the remark in parentheses, falling back to
                        // the name, so an empty remark for "Ann" gives "Ann(Ann)".
                        binding.tvName.text = "${model.sendUserName}(${model.sendUserRemark.ifEmpty { model.sendUserName }})"
                        binding.tvTime.text = TimeUtils.formatDate7(model.sendTime)
                        // Caps the content width at 70% of the screen, e.g. 756 px on a 1080 px
                        // wide screen.
                        binding.tvContent.maxWidth = (getScreenWidth() * 0.7).toInt()
                        binding.tvContent.showTextContent(chatRecord)
                        binding.tvCount.text = model.sendNum.toString()
                        // The plus sign and count appear only for repeated sends; a sendNum of 1
                        // or 0 hides both.
                        if (model.sendNum > 1) {
                            binding.tvPlus.visible()
                            binding.tvCount.visible()
                        } else {
                            binding.tvPlus.gone()
                            binding.tvCount.gone()
                        }
                    }
                }
            }
            onClick(R.id.iv_avatar) {
                scopeLife {
                    userService?.run {
                        // The profile opens only when both the current user and the item's sender
                        // id are non-null. An empty id is passed when the sender is the current
                        // user.
                        queryCurrentUserInfo()?.let { currentUser ->
                            getModel<CollapseData.CollapseItem>().sendUserId?.let { userId ->
                                startUserProfileActivity(context, if (currentUser.userId == userId) "" else userId)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivClose.onAvoidDuplicateClick { dismiss() }
        initMsgDetailList()
    }

    override fun initData() {
        scopeLife {
            // If extras or collapseData is null, no models are assigned and the list stays empty.
            chatRecord.extras?.collapseData?.run {
                binding.rvCollapseMsgDetail.models =
                    mutableListOf<Any>().apply {
                        // Items are ordered by sendTime, latest first. The footer is added
                        // whenever collapseItems is non-null, so an empty map still shows just the
                        // footer, while a null map yields an empty list.
                        collapseItems?.values?.sortedByDescending { it.sendTime }?.run {
                            addAll(this)
                            add(CollapseFooter)
                        }
                    }
            }
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Any other dialog type is returned without the expand and collapse handling.
        if (dialog is BottomSheetDialog) {
            dialog.run {
                // Open the sheet fully expanded
                setOnShowListener {
                    // Expanding inside the show listener applies the state once the sheet is
                    // actually displayed, so it skips the partly open peek position.
                    dialog.behavior.run { state = BottomSheetBehavior.STATE_EXPANDED }
                }
                behavior.run {
                    // Collapsing the sheet closes the dialog
                    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            // Dragging the sheet down to its collapsed height closes the dialog
                            // instead of leaving it half open.
                            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                                dialog.dismiss()
                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        }
                    })
                }
            }
        }

        return dialog
    }

    /**
     * Required overrides that add no behavior in this fragment.
     */
    override fun onReceive() {
    }

    override fun onTransmit() {

    }
}
