/*
 * Shows a bottom sheet for one file from a chat's file list. The sheet has a header with the
 * file's name, icon, size, sender and state, and a list of actions that depends on the file's
 * extension and the chat type. The secondary constructor puts the file, chat type and chat id into
 * the arguments, and the properties read them back on first use. initView fills the header first
 * and then the action list, and each action click goes to editFile, forwardFile or
 * showDeleteDialog. Edit and delete send intents through the FileRequester and get their results
 * in onReceive, while forwarding goes through a person selector launcher that onReceive registers.
 */
package com.eldero.android.chat.ui.file.setting.fragment

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.event.UpdateFileListEvent
import com.eldero.android.app.jim.base.data.model.file.FileSettingChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.utils.TimeUtils
import com.eldero.android.app.jim.utils.RxBus
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.jim.utils.invisible
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.chat.R
import com.eldero.android.chat.conversation.ConversationModel
import com.eldero.android.chat.data.bean.EditFileItem
import com.eldero.android.chat.data.bean.response.FileListResponse
import com.eldero.android.chat.databinding.FragmentEditFileBinding
import com.eldero.android.chat.databinding.ItemListEditFileDialogBinding
import com.eldero.android.chat.domain.intent.file.FileIntent
import com.eldero.android.chat.domain.request.file.FileRequester
import com.eldero.android.chat.ui.file.setting.FileSettingActivity
import com.eldero.android.chat.ui.file.setting.FileState
import com.eldero.android.platform.architecture.ui.fragment.dialog.BaseBottomSheetDialogFragment
import com.eldero.android.platform.eventbus.sendEvent
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.utils.dialogScope
import com.eldero.android.platform.recyclerviewx.annotation.DividerOrientation
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.serializer.intent.withArguments
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.widget.dialog.JmDialog
import kotlinx.serialization.builtins.ListSerializer
import com.alibaba.android.arouter.launcher.ARouter
import java.util.Locale

/**
 * The file, chat type and chat id travel in the fragment arguments, so the dialog that the
 * fragment manager recreates (after a rotation or a process restore) has them again.
 */
class EditFileDialog() : BaseBottomSheetDialogFragment<EditFileStateHolder, FragmentEditFileBinding>() {

    /**
     * Encodes the file as a JSON string with AppConfig.jsonDecoder so it fits in the Bundle. The
     * lazy file property decodes it with the same serializer.
     */
    constructor(file: FileListResponse.FileItem, chatType: FileSettingChatType, chatId: String) : this() {
        withArguments(
            "file" to AppConfig.jsonDecoder.encodeToString(FileListResponse.FileItem.serializer(), file),
            "chatType" to chatType,
            "chatId" to chatId
        )
    }

    /**
     * Decoded on first use, so the "file" argument must already be set. The !! throws when that
     * string is missing.
     */
    private val file: FileListResponse.FileItem by lazy {
        AppConfig.jsonDecoder.decodeFromString(FileListResponse.FileItem.serializer(), requireArguments().getString("file")!!)
    }
    private val chatType: FileSettingChatType by bundle()
    private val chatId: String by bundle()

    /**
     * Scoped to this fragment, so onReceive listens on the same requester that editFile and
     * showDeleteDialog send through.
     */
    private val requester: FileRequester by viewModels()
    /**
     * Taken from the fileName query parameter of the message content URI. It is empty for an
     * opaque URI and null when the parameter is absent. forwardFile and the editor navigation read
     * it.
     */
    private var fileName: String? = null
    /**
     * Stays null until onReceive registers it. forwardFile does nothing while it is null.
     */
    private var selectForShareContactLauncher: ActivityResultLauncher<PersonSelectorScene>? = null

    companion object {
        private const val TAG = "EditFileDialog"

        @JvmStatic
        fun show(
            activity: AppCompatActivity,
            file: FileListResponse.FileItem,
            chatType: FileSettingChatType,
            chatId: String
        ) {
            // Uses the constructor that fills the arguments, so a dialog the fragment manager
            // recreates keeps its file and chat.
            EditFileDialog(file, chatType, chatId).show(
                activity.supportFragmentManager,
                TAG
            )
        }
    }

    /**
     * A getter, so each use builds a fresh dialogScope. Any non-null error left when the scope
     * finishes goes to GNetConfig.errorHandler instead of being handled here.
     */
    private val scope
        get() = dialogScope().finally { e ->
            e?.let { GNetConfig.errorHandler.onError(it) }
        }

    /**
     * 编辑文件
     */
    fun editFile() {
        // Sends only the file's pkValue and the chat type's numeric value. The reply comes back in
        // onReceive as EditFileOnline and carries the previewPath that opens the editor.
        requester.transmit(
            scope,
            FileIntent.EditFileOnline(file.pkValue, chatType.value)
        )
    }

    /**
     * 转发文件
     */
    fun forwardFile() {
        // The share text is a fixed prefix plus the name. A folder name loses everything from its
        // last dot, so "docs.v2" becomes "docs". An empty or null name falls back to the fixed
        // unknown-file text.
        selectForShareContactLauncher?.launch(
            PersonSelectorScene.Share(
                shareMessage = "[文件]${
                    fileName.takeIf { !it.isNullOrEmpty() }?.let {
                        if (file.data.msgType == MsgType.FOLDER && it.contains(".")) {
                            it.removeRange(it.lastIndexOf("."), it.length).toString()
                        } else {
                            it
                        }
                    } ?: "未知文件"
                }"
            )
        )
    }

    private fun initEditList() {
        val list = mutableListOf<EditFileItem>()
        // messageContent is parsed as a URI whose query carries the file name. An opaque URI has
        // no query, so the name becomes empty.
        val uri = Uri.parse(file.data.messageContent)
        val name = if (uri.isOpaque) "" else uri.getQueryParameter("fileName")
        fileName = name
        val split = if (!StringUtils.isEmpty(fileName)) {
            // Example: "plan.final.docx" splits into three parts and the type is "docx". Trailing
            // empty parts are dropped, so "notes." gives one part and no type.
            fileName!!.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
        } else null
        val type = if (split != null && split.size > 1) split[split.size - 1] else ""
        // The extension is lowercased with the default locale before the check, so "PDF" also gets
        // the edit action. A name with no dot gets no edit action.
        if (type.lowercase(Locale.getDefault()) in listOf("doc", "pdf", "ppt", "xls", "docx", "pptx", "xlsx")) {
            list.add(EditFileItem("编辑", R.drawable.ic_edit_file_edit))
        }
        list.add(EditFileItem("转发", R.drawable.ic_edit_file_forward))
        // Delete is offered only in group chats. Forward is added for every file.
        if (chatType == FileSettingChatType.GROUP_CHAT) {
            list.add(EditFileItem("删除", R.drawable.ic_edit_file_delete))
        }
        // The list is rebuilt from the local list on each call, in the order edit, forward,
        // delete.
        binding.rvEditFile.linear().divider {
            this.setDrawable(R.drawable.divider_file_edit)
            this.orientation = DividerOrientation.VERTICAL
            this.setDivider(1, false)
            this.setColor(Color.parseColor("#F8F8F8"))
            this.setMargin(53, 10, true)
        }.setup {
            addType<EditFileItem>(R.layout.item_list_edit_file_dialog)
            onBind {
                val binding = getBinding<ItemListEditFileDialogBinding>()
                val itemData = getModel<EditFileItem>()
                Glide.with(requireActivity())
                    .load(itemData.icon)
                    .placeholder(R.drawable.ic_edit_file_edit)
                    .into(binding.ivEditFileIcon)
                binding.tvEditFileTitle.text = itemData.title
            }
            onClick(R.id.ll_edit_file) {
                // Actions are told apart by their title text, so these strings must match the
                // titles given to EditFileItem above. A title with no match is ignored.
                when (getModel<EditFileItem>().title) {
                    "编辑" -> {
                        editFile()
                    }

                    "转发" -> {
                        forwardFile()
                    }

                    "删除" -> {
                        showDeleteDialog()
                    }
                }
            }
        }.models = list
    }

    /**
     * Runs before initEditList. That method parses the same URI again and sets fileName to the
     * same value.
     */
    private fun initFileInfo() {
        val binding = binding
        val uri = Uri.parse(file.data.messageContent)
        fileName = if (uri.isOpaque) "" else uri.getQueryParameter("fileName")

        // Folders get the fixed folder icon. Other files get an icon chosen by ConversationModel
        // from the name.
        if (file.data.msgType == MsgType.FOLDER) {
            binding.tvFileName.text =
                fileName?.takeIf { it.isNotEmpty() }?.let {
                    // The text from the last "." to the end is dropped from folder names. A name
                    // with no "." is shown whole.
                    if (it.lastIndexOf(".") < 0) return@let it
                    return@let it.removeRange(
                        it.lastIndexOf("."),
                        it.length
                    ).toString()
                }
            binding.ivFileLogo.setImageResource(R.drawable.ic_folder_file)
        } else {
            binding.tvFileName.text = fileName
            ConversationModel.setFileTypeImg(binding.ivFileLogo, fileName)
        }
        // Keeps the fixed unknown-size text when the URI is opaque, when fileSize is missing, or
        // when byte2FitMemorySize returns null.
        var size: String? = "未知大小"
        if (!uri.isOpaque) {
            uri.getQueryParameter("fileSize")?.let { s ->
                size = (try {
                    FileSettingActivity.byte2FitMemorySize(s.toLong())
                } catch (e: Exception) {
                    // A value like "2048?v=1" fails toLong, so only the digits before the "?" are
                    // parsed.
                    if (s.contains("?")) {
                        FileSettingActivity.byte2FitMemorySize(
                            s.substring(0, s.indexOf("?")).toLong()
                        )
                    } else {
                        "未知大小"
                    }
                }) ?: "未知大小"
            }
        }
        // A missing createTime gives the fixed unknown-time text.
        var time = file.data.createTime?.let {
            TimeUtils.formatDate8(it.toLong())
        } ?: "未知时间"
        val prefix = ""
        // A normal file with an expireDayNum of zero or more shows the info block with the day
        // count. A negative count shows the single plain line instead. Deleted, expired and dirty
        // files show the block with a state text and hide the expiry label. Any other state leaves
        // the layout's own visibility.
        when (file.data.fileState) {
            FileState.NORMAL -> {
                if (file.data.expireDayNum >= 0) {
                    binding.tvFileInfoNormal.invisible()
                    binding.clFileInfo.visible()
                    binding.tvFileStateOrExpireDayNum.text = "${file.data.expireDayNum}"
                } else {
                    binding.tvFileInfoNormal.visible()
                    binding.clFileInfo.invisible()
                }
            }

            FileState.DELETED -> {
                binding.tvFileInfoNormal.invisible()
                binding.clFileInfo.visible()
                binding.tvFileExpireDay.invisible()
                binding.tvFileStateOrExpireDayNum.text = "已删除"
            }

            FileState.EXPIRED, FileState.DIRTY -> {
                binding.tvFileInfoNormal.invisible()
                binding.clFileInfo.visible()
                binding.tvFileExpireDay.invisible()
                binding.tvFileStateOrExpireDayNum.text = "已过期"
            }

            else -> {}
        }
        // extra holds JSON with the sender's name under sendName. The text goes to the view that
        // the state block made visible. tvFileInfoNormal, which adds the upload time, is used only
        // for a normal file with a negative expireDayNum.
        try {
            val parseObject = JSON.parseObject(file.data.extra)
            val sendName = parseObject.getString("sendName")
            if (file.data.fileState == FileState.NORMAL) {
                if (file.data.expireDayNum >= 0) {
                    binding.tvFileInfo.text = "$size · $sendName $prefix"
                } else {
                    binding.tvFileInfoNormal.text = "$size · $sendName ${prefix}上传于$time"
                }
            } else {
                binding.tvFileInfo.text = "$size · $sendName $prefix"
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            if (file.data.fileState == FileState.NORMAL) {
                if (file.data.expireDayNum >= 0) {
                    binding.tvFileInfo.text = "$size · 未知 $prefix"
                } else {
                    binding.tvFileInfoNormal.text = "$size · 未知 ${prefix}上传于$time"
                }
            } else {
                binding.tvFileInfo.text = "$size · 未知 $prefix"
            }
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The delete request is sent only from the positive button. Its result arrives in onReceive as
     * DeleteFile.
     */
    fun showDeleteDialog() {
        JmDialog.Builder(requireContext()).setTitle("提示")
            .setMessage("文件删除后无法恢复，确定删除文件？")
            .setPositiveButton("确定") { _, _, _ ->
                requester.transmit(scope, FileIntent.DeleteFile(file.pkValue, chatId))
            }.setNegativeButton("取消") { _, _, _ -> }.create().show()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Expanded at once so the whole sheet shows without dragging.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        isCancelable = true
        // The header must be filled before the action list. Both read file, which is decoded here
        // on first access.
        initFileInfo()
        initEditList()
    }

    override fun initData() {
    }

    /**
     * Handles requester results for this fragment. Only edit and delete replies act here; the
     * other intents are ignored.
     */
    override fun onReceive() {
        requester.receive(this) {
            when (it) {
                is FileIntent.PreviewFileOnline -> {

                }

                is FileIntent.EditFileOnline -> {
                    // An empty or null previewPath means the reply has no link to open, so only a
                    // toast is shown.
                    if (it.previewPath.isNullOrEmpty()) {
                        toast("当前文件不可编辑！")
                    } else {
                        ARouter.getInstance()
                        // Opens the editor page by route. It passes the preview link, the raw
                        // message content, the file name, the chat id and the chat type. The
                        // "from" and "isHaveEdit" extras are fixed values.
                        ARouter.getInstance().build("/chat/InternalMatterActivity")
                            .withString("url", it.previewPath)
                            .withString("filePath", file.data.messageContent)
                            .withString("title", fileName)
                            .withString("from", "isEdit")
                            .withBoolean("isHaveEdit", false)
                            .withString("msgId", chatId)
                            .withString("chatType", chatType.value.toString())
                            .withString("redirectId", "")
                            .navigation()
                    }
                }

                is FileIntent.PreviewFolderFileOnline -> {
                }

                is FileIntent.RequestFolderContent -> {
                }

                is FileIntent.RequestFileList -> {
                }

                is FileIntent.DeleteFile -> {
                    // On success the file lists are told to refresh under the same key through
                    // both the event bus and RxBus. The sheet then closes. On failure the reply's
                    // message is shown and the sheet stays open.
                    if (it.success) {
                        LogDog.i("删除成功！", TAG)
                        toast("删除成功")
                        sendEvent(UpdateFileListEvent(), "updateFileList")
                        RxBus.getInstace().post("updateFileList", null)
                        dismiss()
                    } else {
                        LogDog.i("删除失败！", TAG)
                        toast(it.message)
                    }
                }
                else -> {}
            }
        }
        // Registered in onReceive, not at click time. The callback returns early on a null output.
        // Otherwise it decodes the chosen targets from a JSON list of SelectedItem and stops on an
        // empty list. It then passes the file, the targets and the extra message, or an empty
        // string, to sendForward.
        selectForShareContactLauncher =
            viewStates.personSelectorService?.registerSelectForForward(this) { selectForForwardOutput ->
                selectForForwardOutput ?: return@registerSelectForForward
                val forwardTargets = AppConfig.jsonDecoder.decodeFromString(
                    ListSerializer(SelectedItem.serializer()),
                    selectForForwardOutput.selectedItems
                )
                if (forwardTargets.isEmpty()) return@registerSelectForForward
                viewStates.sendForward(
                    file,
                    forwardTargets,
                    selectForForwardOutput.extraMessage ?: ""
                )
                // The toast follows the sendForward call directly.
                toast("转发成功")
            }
    }

    override fun onTransmit() {
    }
}
