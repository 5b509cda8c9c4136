/*
 * Shows a bottom sheet for one folder entry, with a header (name, type icon, size, publisher and
 * upload time) and a list of actions. The entry, chat type and publisher are rebuilt from the
 * fragment arguments, so initView can render them. Forwarding goes through a person-selector
 * launcher that onReceive registers with the state holder's service. The selected targets come
 * back as JSON, are decoded, and are handed to sendForward together with the entry. forwardFile
 * does nothing while that launcher is still null.
 */
package com.eldero.android.chat.ui.file.setting.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.file.FileSettingChatType
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.utils.TimeUtils
import com.eldero.android.app.jim.utils.invisible
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.chat.R
import com.eldero.android.chat.conversation.ConversationModel
import com.eldero.android.chat.data.bean.EditFileItem
import com.eldero.android.chat.data.bean.response.FolderItem
import com.eldero.android.chat.databinding.FragmentEditFileBinding
import com.eldero.android.chat.databinding.ItemListEditFileDialogBinding
import com.eldero.android.chat.ui.file.setting.FileSettingActivity
import com.eldero.android.platform.architecture.ui.fragment.dialog.BaseBottomSheetDialogFragment
import com.eldero.android.platform.recyclerviewx.annotation.DividerOrientation
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.serializer.intent.withArguments
import com.eldero.android.platform.tiptools.toast.toast
import kotlinx.serialization.builtins.ListSerializer
import java.util.ArrayList

/**
 * 文件
 */
class EditFolderDialog() : BaseBottomSheetDialogFragment<EditFileStateHolder, FragmentEditFileBinding>() {

    // The entry, chat type and publisher travel in the arguments, so the dialog that the fragment
    // manager recreates (after a rotation or a process restore) has them again.
    constructor(file: FolderItem, chatType: FileSettingChatType, publisher: String) : this() {
        // The entry is stored as a JSON string by the same decoder that the file property uses to
        // read it back, while the chat type and publisher are stored as they are.
        withArguments(
            "file" to AppConfig.jsonDecoder.encodeToString(FolderItem.serializer(), file),
            "chatType" to chatType,
            "publisher" to publisher
        )
    }

    /**
     * Decoded only on first access; the !! throws if the arguments hold no "file" string, for
     * example when the no-argument constructor was used on its own.
     */
    private val file: FolderItem by lazy {
        AppConfig.jsonDecoder.decodeFromString(FolderItem.serializer(), requireArguments().getString("file")!!)
    }
    private val chatType: FileSettingChatType by bundle()
    private val publisher: String by bundle()

    companion object {
        private const val TAG = "EditFileDialog"
        @JvmStatic
        fun show(
            activity: AppCompatActivity,
            file: FolderItem,
            chatType: FileSettingChatType,
            publisher: String
        ) {
            // The dialog keeps its data in its arguments.
            EditFolderDialog(file, chatType, publisher).show(
                activity.supportFragmentManager, TAG
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Opens the sheet fully instead of at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        isCancelable = true
        initFileInfo()
        initEditList()
    }

    override fun initData() {
    }

    /**
     * Stays null until onReceive assigns it, and also when the state holder has no person selector
     * service.
     */
    private var selectForShareContactLauncher: ActivityResultLauncher<PersonSelectorScene>? = null

    /**
     * Set by initFileInfo and read by forwardFile for the share text, so initFileInfo has to run
     * first.
     */
    private var fileName:String?=null
    @SuppressLint("SetTextI18n")
    private fun initFileInfo() {
        binding.apply {
            fileName = file.fullName //获取文件名称
            tvFileName.text = fileName  //文件名称渲染

            //文件名对应的logo渲染
            ConversationModel.setFileTypeImg(ivFileLogo, fileName)

            // A size of zero or below becomes null, which later turns into an empty size string,
            // so neither the size nor its separator is shown.
            val fileSize = file.size.toLong().let {
                //大小不大于0时不展示
                if (it <= 0) {
                    null
                } else {
                    it
                }
            }
            //有大小时显示文件大小
            val size = (if (fileSize != null) {
                try {
                    // Any exception while formatting falls back to the unknown-size label, and a
                    // null result becomes an empty string through the elvis.
                    FileSettingActivity.byte2FitMemorySize(fileSize)
                } catch (e: Exception) {
                    "未知大小"
                }
            } else {
                ""
            }) ?: ""
            //上传时间
            var date = TimeUtils.formatDate8(file.lastModify)
            // formatDate8 can give null for lastModify; in that case the unknown-time label is
            // shown.
            if (date == null) {
                date = "未知时间"
            }
            // Only the single text line is used here; invisible hides the detailed block but keeps
            // its layout space.
            tvFileInfoNormal.visible()
            clFileInfo.invisible()
            // With a size the text reads "<size> · <publisher> 上传于<date>"; without one it starts
            // directly with the publisher.
            tvFileInfoNormal.text = buildString {

                if (size.isNotEmpty()) {
                    append(size)  //大小
                    append(" · ")
                }
                append(publisher) //显示上传者
                append(" ")
                append("上传于")
                append(date)  //上传时间

            }
            ivClose.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * 转发
     */
    fun forwardFile() {
        selectForShareContactLauncher?.launch(
            PersonSelectorScene.Share(
                shareMessage = "[文件]$fileName"
            )
        )
    }
    //初始化编辑列表
    private fun initEditList() {
        val editList = ArrayList<EditFileItem>()
        // Only entries whose file flag is true get the forward action; for other entries the list
        // stays empty.
        if (file.file) {
            editList.add(EditFileItem("转发", R.drawable.ic_edit_file_forward))
        }

        binding.rvEditFile.linear().divider {
            //添加分割线
            setDrawable(R.drawable.divider_file_edit)
            orientation = DividerOrientation.VERTICAL
            setDivider(1, false)
            setColor(Color.parseColor("#F8F8F8")
            )
            setMargin(53,10,true)
        }.setup {
            addType<EditFileItem>(R.layout.item_list_edit_file_dialog)
            onBind {
                val itemBinding = getBinding<ItemListEditFileDialogBinding>()
                val model = getModel<EditFileItem>()
                // The icon resource loads through Glide, with the edit icon shown as a placeholder
                // until it arrives.
                Glide.with(requireActivity())
                    .load(model.icon)
                    .placeholder(R.drawable.ic_edit_file_edit)
                    .into(itemBinding.ivEditFileIcon)
                itemBinding.tvEditFileTitle.text = model.title
            }
            onClick(R.id.ll_edit_file) {
                // Actions are matched by their title text, so these strings must match the titles
                // used when building editList.
                when (getModel<EditFileItem>().title) {
                    "编辑" -> {
                    }

                    "删除"->{

                    }
                    "转发"->{
                        forwardFile()
                    }
                }
            }
        }.models = editList
    }

    override fun onTransmit() {
    }

    override fun onReceive() {
        // The callback receives the selector's output; a null output means nothing was chosen.
        selectForShareContactLauncher = viewStates.personSelectorService?.registerSelectForForward(this){ output ->
            if (output == null) return@registerSelectForForward
            // selectedItems is a JSON string that is decoded into a list of SelectedItem.
            val targets = AppConfig.jsonDecoder.decodeFromString(
                ListSerializer(SelectedItem.serializer()),
                output.selectedItems)
            // An empty selection sends nothing and shows no toast.
            if (targets.isEmpty()) return@registerSelectForForward
            // A missing extra message is sent as an empty string.
            viewStates.sendForward(
                file,
                targets,
                output.extraMessage ?: ""
            )
           toast("转发成功")
        }
    }
}
