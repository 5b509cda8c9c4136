/*
 * Shows the files and sub-folders inside one folder of a chat file message, located by the chat
 * type, message id and folder path that start() puts in the intent. onTransmit sends a
 * folder-content request through the FileRequester. onReceive hands the reply to the state
 * holder's file list, which initData collects into the RecyclerView. Search text filters the state
 * holder's backup list locally. Selection mode is driven by the adapter's toggle and shows a
 * bottom bar; its forward button opens a contact selector registered in onReceive, whose result
 * goes to the state holder's sendForward.
 */
package com.eldero.android.chat.ui.file.folder

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.contact.SelectForForwardOutput
import com.eldero.android.app.jim.base.data.model.event.UpdateFileListEvent
import com.eldero.android.app.jim.base.data.model.file.FileSettingChatType
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.chat.R
import com.eldero.android.chat.data.bean.response.FolderItem
import com.eldero.android.chat.databinding.ActivityFolderSettingBinding
import com.eldero.android.chat.domain.intent.file.FileIntent
import com.eldero.android.chat.domain.request.file.FileRequester
import com.eldero.android.chat.ui.file.setting.FileSettingActivity
import com.eldero.android.platform.eventbus.receiveEventLive
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.debounce
import com.eldero.android.platform.network.utils.dialogScope
import com.eldero.android.platform.network.utils.launchIn
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.models
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.softinput.hasSoftInput
import com.eldero.android.platform.softinput.hideSoftInput
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.tiptools.toast.toast
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.serialization.builtins.ListSerializer

/**
 * Requests go out through requester.transmit, and their replies come back in the receive callback
 * set up in onReceive.
 */
class FolderSettingActivity : BaseJIMActivity<FolderSettingStateHolder, ActivityFolderSettingBinding>() {

    private val requester by viewModels<FileRequester>()

    /**
     * 聊天类型
     */
    internal val chatType: Int by lazy { intent.getIntExtra(CHAT_TYPE, -1) }

    /**
     * 消息id
     */
    internal val msgId by lazy { intent.getStringExtra(MSG_ID) ?: "" }

    /**
     * 文件夹路径
     */
    internal val folderPath by lazy { intent.getStringExtra(PATH) ?: "" }

    /**
     * 发布者id
     */
    internal val publisher by lazy { intent.getStringExtra(PUBLISHER) ?: "" }

    /**
     * 联系人选择器：分享场景的 activity result 注册句柄，在 onReceive() 中注册。
     */
    private var selectForShareContactLauncher: ActivityResultLauncher<PersonSelectorScene>? = null

    /**
     * A getter rather than a stored value, so every read calls dialogScope() again and each
     * transmit gets a fresh scope.
     */
    private val scope
        get() = dialogScope()
            .finally { }

    override fun initData() {
        super.initData()
        // A missing chat type extra reads as -1 and a missing message id as "", and in either case
        // the screen closes before any list collection starts.
        if (chatType == -1 || msgId.isEmpty()) {
            finish()
            return
        }

        // 配置文件有效期
        configService?.let { spi ->
            val expireDay = spi.fileExpireDay
            // For example, fileExpireDay 30 gives the 30-day text; 0, a negative value or no
            // config service all give the long-term text.
            if (expireDay > 0) {
                binding.tvFileExpireTime.text = "文件有效期为${expireDay}天"
            } else {
                binding.tvFileExpireTime.text = "文件有效期为长期有效"
            }
        } ?: run {
            binding.tvFileExpireTime.text = "文件有效期为长期有效"
        }

        scopeLife {
            // Collection is cancelled when the screen drops below STARTED and restarts on return,
            // so the adapter is not updated while the screen is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.fileList.collect { files ->
                    binding.rvFileSetting.models = files
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        statusBarColor(Color.WHITE)
        darkMode(true)
        binding.run {
            topToolbar.run {
                setTitle("文件")
                setOnLeftClickListener { onBackPressedDispatcher.onBackPressed() }
            }
            searchView.searchEdit.hint = "搜索文件"
            // Waits 200 ms after the last edit and skips a key equal to the previous one, so
            // searchFile runs only for a settled, changed key.
            searchView.searchEdit.debounce(200)
                .distinctUntilChanged()
                .launchIn(this@FolderSettingActivity) { key ->
                    searchFile(key)
                }
        }
        initFileList()

        // Any UpdateFileListEvent posted under this key reloads the folder content from the
        // server.
        receiveEventLive<UpdateFileListEvent>("updateFileList") {
            onTransmit()
        }
    }

    private fun initFileList() {
        binding.rvFileSetting.linear().setup {
            setCheckableType(R.layout.item_list_file_setting)
            addType<FolderItem>(R.layout.item_list_file_setting)
            addType<FileSettingActivity.Footer>(R.layout.item_list_footer_file_settting)
            // Rows are filled by FileItemBinder: icon, name, size, time and the check state.
            onBind { FileItemBinder(this@setup, this@FolderSettingActivity).invoke(this) }
            // Runs after every check change. With at least one row checked the bar is fully opaque
            // and the button reads cancel; when the last check is removed, for example unchecking
            // the only selected row, it dims to 0.3 and reads done.
            onChecked { position, _, _ ->
                notifyItemChanged(position)
                if (toggleMode) {
                    val hasData = checkedCount > 0
                    if (hasData) {
                        binding.run {
                            tvFileSettingChooseComplete.alpha = 1f
                            llFileSettingForward.alpha = 1f
                            llFileSettingDelete.alpha = 1f
                            tvFileSettingChooseComplete.text = "取消"
                        }
                    } else {
                        binding.run {
                            tvFileSettingChooseComplete.alpha = 0.3f
                            llFileSettingForward.alpha = 0.3f
                            llFileSettingDelete.alpha = 0.3f
                            tvFileSettingChooseComplete.text = "完成"
                        }
                    }
                }
            }
            // A row opens the file or the sub-folder, its manage button the folder action sheet; in
            // selection mode they flip the row's check (ItemClickHandler).
            onClick(R.id.cl_file_item, R.id.iv_choose, R.id.ll_manage) {
                ItemClickHandler(this@FolderSettingActivity, this@setup).invoke(this, it)
            }
            // Called for each row as the mode flips; only the call with end true updates the
            // surrounding UI, so changeListEditable runs once per toggle.
            onToggle { position, _, end ->
                notifyItemChanged(position)
                if (end) {
                    changeListEditable(this@setup)
                }
            }
        }
        initCheckMode()
    }

    private fun forwardFiles() {
        // Selection is read from the state holder's items through their selected flag, not from
        // the adapter.
        val checkedItems = viewStates.fileList.value
            .asSequence()
            .filter { it.selected }
            .toList()
        if (checkedItems.isEmpty()) {
            toast("请选择要转发的文件，文件夹暂不支持转发")
            return
        }
        // For example, three selected items with "a.pdf" first give "[文件]a.pdf 等3个文件" as the share
        // text.
        val desc = "[文件]${checkedItems[0].fullName} 等${checkedItems.size}个文件"
        // The launcher stays null until onReceive has registered it, and until then this call does
        // nothing.
        selectForShareContactLauncher?.launch(PersonSelectorScene.Share(shareMessage = desc))
    }

    private fun initCheckMode() {
        // The adapter only exists after setup in initFileList, so this method must run after it.
        val adapter = binding.rvFileSetting.adapter as BindingAdapter
        binding.run {
            tvFileSettingChooseAll.run {
                onAvoidDuplicateClick {
                    // Flips the whole list: when every row is already checked this unchecks all,
                    // otherwise it checks all.
                    adapter.checkedAll(!adapter.isCheckedAll())
                }
            }
            tvFileSettingChoose.onAvoidDuplicateClick {
                // Selection mode cannot be entered on an empty list, and the keyboard is closed
                // before the bottom bar appears.
                if (viewStates.fileList.value.isEmpty()) {
                    toast("当前无可选文件")
                    return@onAvoidDuplicateClick
                }
                if (hasSoftInput()) {
                    hideSoftInput()
                }
                adapter.toggle()
            }
            tvFileSettingChooseComplete.onAvoidDuplicateClick {
                // Leaving selection mode goes through onToggle to changeListEditable, which also
                // clears every check.
                adapter.toggle()
            }
            llFileSettingForward.onAvoidDuplicateClick {
                val checkedFiles = viewStates.fileList.value
                    .asSequence()
                    .filter { it.selected }
                    .toList()
                if (checkedFiles.isEmpty()) {
                    toast("请选择要转发的文件，文件夹暂不支持转发")
                    return@onAvoidDuplicateClick
                }
                forwardFiles()

            }
            llFileSettingDelete.onAvoidDuplicateClick {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result to each attached fragment, skipping null entries.
        if (supportFragmentManager.fragments.isNotEmpty()) {
            for (f in supportFragmentManager.fragments) {
                f?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onReceive() {
        super.onReceive()
        // Only folder-file previews and folder-content replies are acted on; the other request
        // types listed reach an empty branch.
        requester.receive(this) { api ->
            when (api) {
                is FileIntent.RequestFileList,
                is FileIntent.DeleteFile,
                is FileIntent.EditFileOnline,
                is FileIntent.PreviewFileOnline -> {

                }
                is FileIntent.PreviewFolderFileOnline -> {
                    val url = api.previewPath
                    // An empty or missing preview path shows a toast; otherwise the online viewer
                    // opens read-only, without the edit option.
                    if (url.isNullOrEmpty()) {
                        toast("当前文件不可预览！")
                    } else {
                        previewFileOnline(url, api.file.fullName ?: "", api.file.absolutePath ?: "", false, false)
                    }
                }
                is FileIntent.RequestFolderContent -> {
                    LogDog.d("onReceive: RequestFolderContent:${api.response}", "FolderSettingActivity")
                    // A null or empty response leaves the list already on screen unchanged.
                    api.response?.takeIf { it.isNotEmpty() }?.let {
                        viewStates.setFileItemList(it)
                    }
                }
                else -> {}
            }

        }
        // A null output, for example when the selector is closed without choosing, returns at
        // once. The selected contacts arrive as a JSON string that is decoded into SelectedItem
        // objects, and an empty decoded list sends nothing.
        selectForShareContactLauncher = viewStates.personSelectorService?.registerSelectForForward(this) { output: SelectForForwardOutput? ->
            output ?: return@registerSelectForForward
            val items = AppConfig.jsonDecoder
                .decodeFromString(ListSerializer(SelectedItem.serializer()), output.selectedItems)
            if (items.isEmpty()) return@registerSelectForForward
            // A null extra message is sent as an empty string.
            viewStates.sendForward(items, output.extraMessage.orEmpty())
            toast("转发成功")
        }
    }

    override fun onTransmit() {
        // The message id together with the folder path identifies which folder's content the
        // server returns.
        requester.transmit(scope, FileIntent.RequestFolderContent(msgId, folderPath))
    }

    /**
     * 切换列表编辑模式的界面
     */
    internal fun changeListEditable(adapter: BindingAdapter) {
        binding.run {
            val toggleMode = adapter.toggleMode
            // In selection mode the bottom bar and its choose controls replace the single choose
            // button; outside it the reverse holds.
            llFileSettingChoose.visibility = if (toggleMode) View.VISIBLE else View.GONE
            tvFileSettingChoose.visibility = if (toggleMode) View.GONE else View.VISIBLE
            if (!toggleMode) {
                adapter.checkedAll(false)
            }
            clFileSettingManage.visibility = if (toggleMode) View.VISIBLE else View.GONE
            // The empty listener makes the bar clickable, so touches on its blank area are taken
            // by the bar and do not reach the list beneath.
            clFileSettingManage.setOnClickListener {}
        }
    }

    /**
     * 搜索文件
     */
    internal fun searchFile(key: String) {
        // Filters the unfiltered backup list by case-sensitive substring and skips names that are
        // null; an empty key matches every remaining name, so clearing the search shows them all
        // again.
        val curFileList = viewStates.backupFileList.asSequence()
            .filter { it.fullName?.contains(key) ?: false }.toList()
        viewStates.refreshFileListBySearch(curFileList)
    }

    /**
     * 在线预览文件
     */
    private fun previewFileOnline(url: String, title: String, filePath: String, edit: Boolean, isHaveEdit: Boolean) {
        // Every caller in this class passes false, so the viewer is opened with "conversation".
        val from = if (edit) {
            "isEdit"
        } else {
            "conversation"
        }
        ARouter.getInstance().build("/chat/InternalMatterActivity")
            .withString("url", url)
            .withString("filePath", filePath)
            .withString("title", title)
            .withString("from", from)
            .withBoolean("isHaveEdit", isHaveEdit)
            .withString("msgId", "")
            .withString("chatType", "${chatType}")
            .withString("redirectId", "")
            .navigation()
    }

    /**
     * 预览文件
     */
    internal fun previewFile(item: FolderItem) {
        val title = item.fullName ?: ""
        // For example, absolutePath "/f/a.png", name "a.png" and size 10 give
        // "/f/a.png?fileName=a.png&fileSize=10".
        val path = item.absolutePath + "?fileName=" + item.fullName + "&fileSize=" + item.size
        // A blank name becomes a single empty element, so it takes the no-suffix branch below.
        val split: Array<String> = if (!StringUtils.isEmpty(title)) title.split("\\.".toRegex())
            .dropLastWhile { it.isEmpty() }.toTypedArray() else arrayOf("")
        // The text after the last dot, lowercased: "report.Final.PDF" gives "pdf", while a name
        // without a dot gives "" and falls to the else branch.
        val suffix = (if (split.size > 1) split[split.size - 1] else "").lowercase()
        when (suffix) {
            "gif", "jpg", "png", "jpeg" -> {
                // The photo browser receives a one-element list opened at index 0.
                val picPaths = arrayListOf(path)
                val bundle = Bundle()
                bundle.putStringArrayList("PIC_IMGS", picPaths)
                bundle.putInt("CUR_POSITION", 0)
                ARouter.getInstance().build("/photobrowse/PhotoBrowseActivity")
                    .withBundle("picBundle", bundle)
                    .navigation()
            }
            "mp4", "xml", "txt" -> {
                previewFileOnline(path, title, path, false, false)
            }
            "doc", "xls", "ppt", "pdf", "docx", "xlsx", "pptx" -> {
                // Office and PDF files need a server preview address. The folder file path joins
                // the folder path and the name without adding a separator, and the reply is
                // handled in the PreviewFolderFileOnline branch of onReceive.
                requester.transmit(scope, FileIntent.PreviewFolderFileOnline(
                    msgId = msgId,
                    chatType = FileSettingChatType.valueOf(chatType),
                    folderFilePath = folderPath + item.fullName,
                    file = item
                ))
            }
            else -> {
                ARouter.getInstance().build("/chat/InternalMatterNoActivity")
                    .withString("url", path)
                    .withString("filePath", path)
                    .withString("title", title)
                    .withString("msgId", "")
                    .withString("chatType", "${chatType}")
                    .withString("redirectId", "")
                    .navigation()
            }
        }
    }

    companion object {

        private const val TAG = "FolderSettingActivity"
        private const val MSG_ID = "msg_id"
        private const val CHAT_TYPE = "chat_type"
        private const val PATH = "path"
        private const val PUBLISHER = "publisher"

        @JvmStatic
        fun start(
            activity: Activity,
            chatType: FileSettingChatType,
            msgId: String,
            path: String,
            publisher: String,
        ) {
            val intent = Intent(activity, FolderSettingActivity::class.java).apply {
                // The chat type is stored as its int value, which chatType reads back, and -1 is
                // used when it is absent.
                putExtra(CHAT_TYPE, chatType.value)
                putExtra(MSG_ID, msgId)
                putExtra(PATH, path)
                putExtra(PUBLISHER, publisher)
            }
            activity.startActivity(intent)
        }
    }
}
