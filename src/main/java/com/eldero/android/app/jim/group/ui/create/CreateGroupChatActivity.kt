/*
 * Lets the user create a group chat from a preset list of people, with a name, a member selection
 * and an optional avatar. The launch input carries the first selection as JSON, and the state
 * holder keeps the current selection and the avatar file. The complete button checks the form and
 * sends a CreateGroupChat intent through the requester. The reply comes back through the MVI
 * receiver, which shows a toast, hands the result back to the caller and closes the screen.
 */
package com.eldero.android.app.jim.group.ui.create

import android.content.Intent
import android.graphics.Color
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.config.RequestCodeConfig
import com.eldero.android.app.jim.base.data.model.contact.CreateGroupChatInput
import com.eldero.android.app.jim.base.data.model.event.group.CreateGroup
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.utils.choosePhoto
import com.eldero.android.app.jim.group.databinding.GroupActivityCreateGroupChatBinding
import com.eldero.android.app.jim.group.domain.create.CreateGroupChatIntent
import com.eldero.android.app.jim.group.domain.create.CreateGroupChatRequester
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.jmeeting.utils.toast
import com.eldero.android.platform.eventbus.sendEvent
import com.eldero.android.platform.network.utils.dialogScope
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.luck.picture.lib.PictureSelector
import kotlinx.serialization.builtins.ListSerializer
import java.io.File

class CreateGroupChatActivity:
    BaseJIMActivity<CreateGroupChatStateHolder, GroupActivityCreateGroupChatBinding>() {

    /**
     * Launch input; its selectedItems string is a JSON array of SelectedItem that initData decodes
     * into the starting selection.
     */
    private val input: CreateGroupChatInput by bundle()

    private val requester: CreateGroupChatRequester by viewModels()

    override fun onReceive() {
        super.onReceive()
        // Both hooks are set up here, so a create reply and changes to the selection are handled
        // for as long as the activity lives.
        onReceiveMVI()
        observeSelectedList()
    }

    private fun onReceiveMVI() {
        requester.receive(this) {
            when (it) {
                is CreateGroupChatIntent.CreateGroupChat -> {
                    toast(
                        if (it.success)
                            "创建成功"
                        else
                            "创建失败"
                    )
                    // The CreateGroup event is sent only when there is a result, but setResult and
                    // finish below run on failure too, so the caller always gets RESULT_OK, and
                    // OUTPUT may then hold null.
                    it.result?.let { result ->
                        sendEvent(CreateGroup(result))
                    }
                    setResult(
                        RESULT_OK,
                        Intent().apply {
                            putExtra(
                                OUTPUT,
                                it.result
                            )
                        }
                    )
                    finish()
                }
            }
        }
    }

    override fun onTransmit() {

    }

    override fun initData() {
        super.initData()
        // Seeds the selection before the member label observer runs, so the count reflects the
        // preset people rather than the placeholder "0人".
        viewStates.updateSelected(
            AppConfig.jsonDecoder.decodeFromString(
                ListSerializer(SelectedItem.serializer()),
                input.selectedItems
            )
        )
    }

    override fun initView() {
        super.initView()
        statusBarColor(Color.WHITE)
        darkMode(true)
        initTopToolbar()
        initOptionMenu()
        initCompleteButton()
    }

    private fun initTopToolbar() {
        binding.includeTopToolbar.root.setBackgroundColor(Color.WHITE)
        // Hardware back and both toolbar back views all go through the dispatcher, so they all end
        // in this one finish call.
        onBackPressedDispatcher.addCallback {
            finish()
        }
        binding.includeTopToolbar.ivBack.onAvoidDuplicateClick {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.includeTopToolbar.tvBack.onAvoidDuplicateClick {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.includeTopToolbar.tvTitle.text = "创建群聊"
    }

    private fun initOptionMenu() {
        // The avatar and its edit badge both open the same picker. The picked image is handled in
        // onActivityResult.
        binding.ivAvatar.onAvoidDuplicateClick {
            scopeLife {
                this@CreateGroupChatActivity.choosePhoto()
            }
        }
        binding.ivAvatarEdit.onAvoidDuplicateClick {
            scopeLife {
                this@CreateGroupChatActivity.choosePhoto()
            }
        }
        binding.includeGroupName.run {
            tvTitle.text = "群聊名称"
            etContent.hint = "请输入群聊名称"
        }
        binding.includeGroupMember.run {
            tvTitle.text = "群成员"
            // Placeholder only: observeSelectedList overwrites it with the live total.
            tvContent.text = "0人"
        }
        // When the service is absent, or registration gives no launcher, the member row gets no
        // click handler and the selection stays as decoded from the input.
        viewStates.personSelectorService?.run {
            registerSelectForGroupAddMember(this@CreateGroupChatActivity) {
                it?.run {

                    // A null result, such as a cancelled selection, leaves the selection alone.
                    // Otherwise the returned list replaces the whole current selection, not adds
                    // to it.
                    viewStates.updateSelected(
                        AppConfig.jsonDecoder.decodeFromString(
                            ListSerializer(SelectedItem.serializer()),
                            it.selectedItems
                        )
                    )
                }
            }?.also { launcher ->
                binding.includeGroupMember.root.onAvoidDuplicateClick {
                    // Sends the current selection as JSON so the selector opens with those people
                    // already chosen.
                    launcher.launch(
                        PersonSelectorScene.AddGroupMember(
                            currentMembers = AppConfig.jsonDecoder.encodeToString(
                                ListSerializer(SelectedItem.serializer()),
                                viewStates.selectedList.value
                            )
                        )
                    )
                }
            }
        }
    }

    private fun initCompleteButton() {
        binding.btnComplete.onAvoidDuplicateClick {
            // Checks run in order: name, then a non-empty selection, then the member total. Each
            // failure shows its own toast and stops before anything is sent. A name of only spaces
            // is not empty and passes.
            binding.includeGroupName.etContent.text.apply {
                if (isNullOrEmpty()) {
                    toast("请输入群聊名称")
                    return@onAvoidDuplicateClick
                }
            }
            viewStates.selectedList.value.apply {
                if (isEmpty()) {
                    toast("请选择群成员")
                    return@onAvoidDuplicateClick
                }
                // This limit counts members over all selected items, matching the displayed total.
                if (sumOf { it.memberCount } < 2) {
                    toast("群成员至少2人")
                    return@onAvoidDuplicateClick
                }
            }
            // The avatar file is null unless a photo was picked, so the group can be created
            // without one.
            requester.transmit(
                dialogScope(),
                CreateGroupChatIntent.CreateGroupChat(
                    binding.includeGroupName.etContent.text.toString(),
                    viewStates.selectedList.value,
                    viewStates.avatarFile
                )
            )
        }
    }

    private fun observeSelectedList() {
        scopeLife {
            // Collection stops below STARTED and restarts on each return, so the label is
            // refreshed whenever the screen becomes visible again.
            repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
                viewStates.selectedList.collect {
                    // Example: items with memberCount 3 and 1 show "4人".
                    binding.includeGroupMember.tvContent.text =
                        it.sumOf { it.memberCount }.toString() + "人"
                }
            }
        }
    }

    @Deprecated("Deprecated in Java", ReplaceWith("super.onActivityResult(requestCode, resultCode, data)", "androidx.appcompat.app.AppCompatActivity"))
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored, so any avatar chosen earlier stays.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Result of the photo picker
                RequestCodeConfig.REQUEST_CODE_CHOOSE_PHOTO -> {
                    data?:return
                    val medias = PictureSelector.obtainMultipleResult(data)
                    if (medias.isNotEmpty()) {
                        // Only the first returned media is used, even if several come back.
                        val media = medias[0]
                        // Compressed output wins whether or not the image was cropped. A cropped
                        // image that was not compressed uses cutPath, and an untouched one uses
                        // its original path.
                        val picturePath: String =
                            if (media.isCut && !media.isCompressed) {
                                media.cutPath
                            } else if (!media.isCut && !media.isCompressed) {
                                media.path
                            } else {
                                media.compressPath
                            }
                        // An empty path leaves both the stored avatar and the preview unchanged.
                        if (picturePath.isNotEmpty()) {
                            File(picturePath).apply {
                                // Stored for initCompleteButton, which sends this file with the
                                // create intent.
                                viewStates.avatarFile = this
                                binding.ivAvatar.load(this) {
                                    // A 4dp radius is converted to pixels for the current screen
                                    // and applied equally to all four corners of the preview.
                                    val radius = 4f.dpToPx()
                                    transformations(
                                        RoundedCornersTransformation(
                                            topLeft = radius,
                                            topRight = radius,
                                            bottomLeft = radius,
                                            bottomRight = radius
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val INPUT = "input"
        /**
         * Key under which the create result is returned to the caller in setResult.
         */
        const val OUTPUT = "output"
    }

}
