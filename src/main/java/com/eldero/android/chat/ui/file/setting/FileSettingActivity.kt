/*
 * Shows the files shared in one chat as a searchable, paged list, and lets the user preview a file
 * or select several rows to delete or forward. Every network call goes through
 * FileRequester.transmit. Results come back in the requester.receive handler set up in onReceive,
 * which writes them into the viewStates holder, and collectFileList gathers the list from there
 * while the screen is started. Pull-to-refresh, load-more, the debounced search box and the
 * "updateFileList" event all reach getData, which keeps the page number in viewStates. Selection
 * mode lives in the BindingAdapter's toggle state, and forwarding finishes through a
 * person-selector launcher that only exists after onReceive has run.
 */
package com.eldero.android.chat.ui.file.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.event.UpdateFileListEvent
import com.eldero.android.app.jim.base.data.model.file.FileSettingChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.utils.RxBus
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.chat.R
import com.eldero.android.chat.data.bean.response.FileListResponse
import com.eldero.android.chat.databinding.ActivityFileSettingBinding
import com.eldero.android.chat.databinding.ItemListFileSettingBinding
import com.eldero.android.chat.domain.intent.file.FileIntent
import com.eldero.android.chat.domain.request.file.FileRequester
import com.eldero.android.chat.ui.file.folder.FolderSettingActivity
import com.eldero.android.platform.eventbus.receiveEventLive
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.network.utils.debounce
import com.eldero.android.platform.network.utils.launchIn
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.serializer.intent.newTask
import com.eldero.android.platform.serializer.intent.withArguments
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.widget.dialog.JmDialog
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.serialization.builtins.ListSerializer

class FileSettingActivity : BaseJIMActivity<FileSettingStateHolder, ActivityFileSettingBinding>() {

    //聊天类型
    internal val chatType: FileSettingChatType by bundle(null, FileSettingChatType.PRIVATE_CHAT)

    //聊天id
    internal val chatId: String? by bundle()

    /**
     * Scoped to this activity through viewModels, so it survives configuration changes. Every
     * request in this screen goes out through its transmit and comes back through its receive.
     */
    private val requester by viewModels<FileRequester>()

    /**
     * Assigned in onReceive. While it is still null, the safe call in forwardFiles opens nothing.
     */
    private var selectForShareContactLauncher: ActivityResultLauncher<PersonSelectorScene>? = null

    //网络请求作用域
    private val scope: GScope
        get() = netLifeScope().`finally` { }

    companion object {
        /**
         * These keys match the property names chatType and chatId that the bundle delegates read.
         */
        private const val CHAT_TYPE = "chatType"
        private const val CHAT_ID = "chatId"

        @JvmStatic
        fun start(context: Context, chatType: FileSettingChatType, chatId: String) {
            val params = arrayOf<Pair<String, Any?>>(
                CHAT_TYPE to chatType,
                CHAT_ID to chatId
            )
            val intent = Intent(context, FileSettingActivity::class.java)
            if (params.isNotEmpty()) intent.withArguments(*params)
            // Starting an activity from a context that is not an Activity needs a new task, which
            // is why newTask is called here.
            if (context !is Activity) intent.newTask()
            context.startActivity(intent)
        }

        @JvmStatic
        @SuppressLint("DefaultLocale")
        fun byte2FitMemorySize(byteNum: Long): String? {
            // Chooses the unit from the byte range and adds 0.0005 before formatting to one
            // decimal place. For example, 1536 gives 1536/1024 + 0.0005, which formats as "1.5KB",
            // and 500 gives "500.0B". A negative count returns an empty string. String.format uses
            // the default locale, so the decimal separator can differ.
            return when {
                byteNum < 0 -> ""
                byteNum in 0..1023 -> String.format("%.1fB", byteNum + 0.0005)
                byteNum in 1024..1048575 -> String.format("%.1fKB", byteNum.toDouble() / 1024 + 0.0005)
                // Values from 1073741824 upward fall through to the GB branch.
                byteNum in 1048576..1073741823 -> String.format("%.1fMB", byteNum.toDouble() / 1048576 + 0.0005)
                else -> String.format("%.1fGB", byteNum.toDouble() / 1073741824 + 0.0005)
            }
        }
    }

    /**
     * An internal wrapper, so that other code in the module can reach the private extension below.
     */
    internal fun changeListEditable(adapter: BindingAdapter) = adapter.changeListEditable()

    /**
     * 切换列表编辑模式
     */
    private fun BindingAdapter.changeListEditable() {
        //显示隐藏批量删除的区域
        binding.run {
            // Reads only toggleMode. Edit mode shows the batch bar and hides the enter-edit
            // button, and leaving edit mode clears every check. Calling it twice for the same mode
            // gives the same views.
            llFileSettingChoose.run { if (toggleMode) visible() else gone() }
            //批量删除 - GONE 时显示 全选 - VISIBLE
            tvFileSettingChoose.run { if (toggleMode) gone() else visible() }
            //非编辑模式 取消全选
            if (!toggleMode) checkedAll(false)
            //批量管理 - 取消
            clFileSettingManage.run { if (toggleMode) visible() else gone() }
            clFileSettingManage.onAvoidDuplicateClick { }
        }
    }

    //删除文件
    fun deleteFiles() {
        // Returns quietly when the adapter holds no models.
        val models = binding.rvFileSetting.bindingAdapter.models ?: return
        // The selected flag is the one that onChecked writes, so only checked file rows are kept
        // and the footer is skipped.
        val selectList = models.asSequence()
            .filter { it is FileListResponse.FileItem && it.selected }
            .map { it as FileListResponse.FileItem }
            .toList()

        if (selectList.isEmpty()) {
            toast("请选择要删除的文件")
            return
        }
        // Joins the primary keys with commas and no trailing comma, so three rows a, b and c give
        // "a,b,c". chatId is expected to be non-empty because initView checked it.
        val ids = StringBuilder()
        selectList.forEach {
            if (selectList.indexOf(it) == selectList.size - 1) {
                ids.append(it.pkValue)
            } else {
                ids.append("${it.pkValue},")
            }
        }
        requester.transmit(scope, FileIntent.DeleteFile(ids.toString(), chatId!!))
    }

    //转发文件
    fun forwardFiles() {
        val models = binding.rvFileSetting.bindingAdapter.models ?: return
        val selectList = models.asSequence()
            .filter { it is FileListResponse.FileItem && it.selected }
            .map { it as FileListResponse.FileItem }
            .toList()

        if (selectList.isEmpty()) {
            toast("请选择要转发的文件")
            return
        }
        // The display name is the fileName query parameter of the first selected row's
        // messageContent URL, or "" when that parameter is absent.
        var fileNameOri = Uri.parse(selectList[0].data.messageContent)
            .getQueryParameter("fileName") ?: ""
        // Folders travel as archives, so the extension is cut from the last dot. A folder name
        // with no dot is kept whole.
        if (selectList[0].data.msgType == MsgType.FOLDER && fileNameOri.contains(".")) {
            //去掉文件夹压缩包的扩展名
            fileNameOri = fileNameOri.takeIf { it.isNotEmpty() }
                ?.removeRange(fileNameOri.lastIndexOf("."), fileNameOri.length) ?: ""
        }
        // For example, a first file "report.pdf" with three rows selected gives "[文件]report.pdf
        // 等3个文件". This text comes back as extraMessage in the forward result.
        val extraMessage = "[文件]$fileNameOri 等${selectList.size}个文件"
        selectForShareContactLauncher?.launch(
            PersonSelectorScene.Share(
                shareMessage = extraMessage
            )
        )
    }

    //初始化编辑的逻辑
    private fun initCheckMode() {
        binding.run {
            // The same adapter instance is captured once and used by every button below.
            val bindingAdapter = rvFileSetting.bindingAdapter
            //全选
            tvFileSettingChooseAll.onAvoidDuplicateClick {
                // The inverse of the "select all" view's selected state drives the call, and onChecked writes
                // the allChecked result back into it, keeping the two in step.
                bindingAdapter.checkedAll(!tvFileSettingChooseAll.isSelected)
            }
            //进入编辑模式
            tvFileSettingChoose.onAvoidDuplicateClick {
                // toggle flips the mode on every row. The explicit changeListEditable call then
                // updates the bars, and onToggle may run it again without changing anything.
                bindingAdapter.toggle()
                bindingAdapter.changeListEditable()
            }
            //完成
            tvFileSettingChooseComplete.onAvoidDuplicateClick {
                // Only toggles. The bars are refreshed by the onToggle callback when the toggle
                // reaches its end.
                bindingAdapter.toggle()
            }
            //转发
            llFileSettingForward.onAvoidDuplicateClick {
                forwardFiles()
            }
            //删除
            llFileSettingDelete.onAvoidDuplicateClick {
                // Deletion goes through a confirmation dialog first, whereas forwarding starts
                // right away.
                showDeleteDialog()
            }
        }
    }

    private fun initFileList() {
        binding.rvFileSetting.linear().setup {
            //设置文件可编辑
            setCheckableType(R.layout.item_list_file_setting)

            // File rows take the layout that FileItemLayoutFunction chooses, while the footer row
            // always uses one fixed layout.
            addType<FileListResponse.FileItem>(FileItemLayoutFunction)
            addType<Footer>(R.layout.item_list_footer_file_settting)

            // Rows are filled by FileSettingInitFileListBind: name, size, sender, time, state and
            // the search-highlighted title.
            onBind { FileSettingInitFileListBind(this@FileSettingActivity, this@setup).invoke(this) }

            // Copies the check state into the model's selected flag, which deleteFiles and
            // forwardFiles filter on. It then redraws the row and mirrors the allChecked result
            // onto the select-all view.
            onChecked { position, checked, allChecked ->
                getModel<FileListResponse.FileItem>(position).selected = checked
                notifyItemChanged(position)
                binding.tvFileSettingChooseAll.isSelected = allChecked
            }

            // Called for each row during a toggle. The bars are updated once, when end is true.
            onToggle { position, _, end ->
                notifyItemChanged(position)
                if (end) changeListEditable()
            }

            // A row previews the file, its manage button opens the file action sheet; in
            // selection mode they flip the row's check (FileSettingInitFileListClick).
            onClick(R.id.cl_file_item, R.id.iv_choose, R.id.ll_manage) {
                // Handles clicks on the row body, the check icon and the manage button.
                FileSettingInitFileListClick(this@FileSettingActivity, this@setup).invoke(this, it)
            }
        }
        //列表批量编辑开关
        initCheckMode()
    }

    //刷新
    @SuppressLint("CutPasteId")
    private fun initRefreshLayout() {
        binding.refreshLayout.run {
            // Both state layouts come from the shared base module's resources.
            setEmptyLayout(com.eldero.android.app.jim.base.R.layout.im_layout_state_empty)
            setErrorLayout(com.eldero.android.app.jim.base.R.layout.im_layout_state_error)
            onError { }
            onEmpty { }
            // Refresh reloads page 1 with the current search text, so a pull keeps the active
            // filter. autoRefresh triggers the first load when the screen opens.
            onRefresh {
                getData(
                    binding.searchView.searchEdit.text.toString()
                )
            }.autoRefresh()
            // reset = false makes getData move to the next page.
            onLoadMore {
                getData(
                    binding.searchView.searchEdit.text.toString(),
                    reset = false
                )
            }
        }
    }

    //预览
    fun previewFile(item: FileListResponse.FileItem) {
        //判断文件是否可以浏览
        when (item.data.fileState) {
            // Files in this state only show a toast.
            FileState.DELETED -> {
                showDeletedDialog()
            }

            // Dirty and expired files share the same expired message.
            FileState.DIRTY,
            FileState.EXPIRED -> {
                showExpiredDialog()
            }
            FileState.NORMAL -> {
                // 正常已有文件状态
                val fileName = Uri.parse(item.data.messageContent)
                    .getQueryParameter("fileName") ?: ""
                val matterUrl = item.data.messageContent
                //文件类型
                val suffix = if (!StringUtils.isEmpty(fileName)) {
                    // Splits the name on dots and drops trailing empty pieces. The last piece
                    // counts as the extension only when there is more than one piece. For example,
                    // "a.b.PDF" gives "pdf", while "README" and "file." both give "".
                    fileName.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
                } else arrayOf("")
                val fileType = if (suffix.size > 1) suffix[suffix.size - 1].lowercase() else ""

                // Office formats first ask the server for a preview path, which arrives as
                // PreviewFileOnline in onReceive. Images open the photo browser with a single URL
                // at index 0, mp4, txt and xml open the URL directly, zip is split between folders
                // and plain archives, and everything else uses intentPreviewFile.
                when (fileType) {
                    "doc", "pdf", "ppt", "docx", "pptx", "xlsx", "xls" -> {
                        //在线预览
                        requester.transmit(scope, FileIntent.PreviewFileOnline(item.pkValue,chatType,item,fileName))
                    }

                    "gif", "jpg", "png","jpeg" -> {
                        ARouter.getInstance().build("/photobrowse/PhotoBrowseActivity").withBundle(
                            "picBundle",
                            Bundle().apply {
                                putStringArrayList(
                                    "PIC_IMGS",
                                    arrayListOf(matterUrl)
                                )
                                putInt("CUR_POSITION", 0)
                            }).navigation()
                    }

                    "mp4", "txt", "xml" -> {
                        //在线预览
                        previewFileOnline(matterUrl, fileName, matterUrl, item.pkValue, false, false)
                    }
                    "zip" -> {
                        // A folder is stored as an archive, so its path is the name with the
                        // extension swapped for a slash, for example "docs.zip" becomes "docs/". A
                        // zip type guarantees the name contains a dot. The sender name comes from
                        // the sendName key of the extra JSON, or "" when that key is absent.
                        if (item.data.msgType == MsgType.FOLDER) {
                            //xxx.zip -> xxx/
                            val sunPath = fileName.substring(0, fileName.lastIndexOf(".")) + "/"
                            FolderSettingActivity.start(
                                this,
                                chatType,
                                item.pkValue,
                                sunPath,
                                JSON.parseObject(
                                    item.data.extra
                                ).getString("sendName") ?: ""
                            )
                        } else {
                            //在线预览
                            intentPreviewFile(item, fileName)
                        }
                    }
                    else -> {
                        intentPreviewFile(item, fileName)
                    }
                }
            }
            //其它状态不处理
            else -> {}
        }

    }

    //预览文件
    private fun intentPreviewFile(item: FileListResponse.FileItem, fileName: String) {
        // Opens a different route from previewFileOnline, passing messageContent as both the url
        // and the filePath.
        ARouter.getInstance().build("/chat/InternalMatterNoActivity")
            .withString("url", item.data.messageContent)
            .withString("filePath", item.data.messageContent)
            .withString("title", fileName)
            .withString("msgId", item.pkValue)
            .withString("chatType", chatType.value.toString())
            .withString("redirectId", "")
            .navigation()
    }

    //在线预览
    private fun previewFileOnline(
        previewPath: String,
        fileName: String,
        filePath: String,
        msgId: String,
        isEdit: Boolean,
        isHaveEdit: Boolean,
    ) {

        // from is "isEdit" only when isEdit is true, and every caller in this class passes false.
        ARouter.getInstance().build("/chat/InternalMatterActivity")
            .withString("url", previewPath)
            .withString("filePath", filePath)
            .withString("title", fileName)
            .withString("from", if (isEdit) "isEdit" else "conversation")
            .withBoolean("isHaveEdit", isHaveEdit)
            .withString("msgId", msgId)
            .withString("chatType", chatType.value.toString())
            .withString("redirectId", "")
            .navigation()

    }

    //删除确认
    fun showDeleteDialog() {
        // Only the positive button runs deleteFiles; the negative button just closes the dialog.
        JmDialog.Builder(this)
            .setTitle("提示")
            .setMessage("文件删除后无法恢复，确定删除文件？")
            .setPositiveButton("确定") { _, _, _ ->
                deleteFiles()
            }
            .setNegativeButton("取消") { _, _, _ -> }
            .create()
            .show()
    }

    /**
     * Despite the name, this shows a toast rather than a dialog.
     */
    fun showDeletedDialog() {
        toast("文件已被删除")
    }

    /**
     * Shows a toast rather than a dialog, like showDeletedDialog.
     */
    fun showExpiredDialog() {
        toast("文件已过期")
    }

    override fun initView() {
        super.initView()
        //设置状态栏
        statusBarColor(Color.WHITE)
        darkMode(true)
        //处理返回事件
        onBackPressedDispatcher.addCallback {
            // Back always finishes this screen, and the toolbar and missing-argument paths below
            // both route through it.
            finish()
        }
        //判断是否缺少关键参数
        if (chatId.isNullOrEmpty()) {
            // Without a chat id, none of the requests can be built, so the screen closes through
            // the back callback.
            toast("非法参数！")
            onBackPressedDispatcher.onBackPressed()
        }

        //title设置
        binding.topToolbar.run {
            setTitle("文件")
            setOnLeftClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
        }

        //list 搜索
        binding.searchView.run {
            searchEdit.hint = "搜索文件"
            // 去重
            searchEdit.debounce(200).distinctUntilChanged().launchIn(this@FileSettingActivity) {
                // Waits until the text has been still for 200 ms and skips repeated values.
                // getData then restarts at page 1, because reset defaults to true.
                getData(it)
            }
        }

        //文件有效期
        binding.tvFileExpireTime.text =
            "文件有效期为${
                configService?.fileExpireDay?.run {
                    if (this > 0) this.toString() + "天" else "长期有效"
                } ?: "长期有效"
            }"

        //刷新
        initRefreshLayout()
        //列表
        initFileList()
    }

    override fun onReceive() {
        //接收更新列表完毕事件
        receiveEventLive<LoadFinish> {
            // Stops load-more once the last page has arrived.
            binding.refreshLayout.setNoMoreData(true)
        }

        //接收刷新完毕事件
        receiveEventLive<RefreshFinish> {
            // Ends the refresh indicator.
            binding.refreshLayout.finishRefresh()
        }

        //清除重新取值
        receiveEventLive<UpdateFileListEvent>("updateFileList") {
            // Reloads page 1 with no keyword. The successful delete branch below posts this same
            // "updateFileList" tag through RxBus.
            getData()
        }

        scopeLife {
            // Collects only while the screen is at least started, and collection restarts each
            // time it returns to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectFileList()
            }
        }

        //图片、文件请求返回接受
        requester.receive(this) { intent ->
            when (intent) {
                is FileIntent.RequestFileList -> {
                    intent.response?.run {
                        // The second argument tells setFileListResponse whether this response is
                        // for the first page. A null response shows the empty layout instead.
                        viewStates.setFileListResponse(this, intent.pageNum == 1)
                    } ?: run {
                        binding.refreshLayout.showEmpty()
                    }
                }
                is FileIntent.DeleteFile -> {
                    if (intent.success) {
                        toast("删除成功")
                        //清除重新取值
                        RxBus.getInstace().post("updateFileList", null)
                        // After a successful delete, all checks are cleared, toggle leaves edit
                        // mode and the deleted ids are removed from the state holder.
                        val bindingAdapter = binding.rvFileSetting.adapter as BindingAdapter
                        //取消全选
                        bindingAdapter.checkedAll(false)
                        bindingAdapter.toggle()
                        viewStates.deleteFile(intent.msgId)
                    } else {
                        // On failure, the request's message is shown and selection mode is left
                        // unchanged.
                        toast(intent.message)
                    }
                }
                is FileIntent.PreviewFileOnline ->{
                    val previewPath = intent.previewPath
                    // A null or empty path from the server means the file cannot be previewed.
                    if(previewPath.isNullOrEmpty()){
                        toast("当前文件不可预览！")
                    }else{
                        // This is the only caller that passes isHaveEdit as true.
                        previewFileOnline(
                            previewPath,
                            intent.fileName,
                            intent.file.data.messageContent, intent.file.pkValue, false, true
                        )
                    }
                }
                else -> {

                }
            }
        }

        //转发
        selectForShareContactLauncher = viewStates.personSelectorService
            ?.registerSelectForForward(this) { output ->
                output ?: return@registerSelectForForward
                // The selected people arrive as a JSON string and are decoded with
                // AppConfig.jsonDecoder. An empty list sends nothing.
                val selectedItems =
                    AppConfig.jsonDecoder.decodeFromString(
                        ListSerializer(SelectedItem.serializer()),
                        output.selectedItems
                    )
                if (selectedItems.isEmpty()) return@registerSelectForForward
                viewStates.sendForward(selectedItems, output.extraMessage ?: "")
                // The toast appears as soon as sendForward has been called, without waiting for
                // any result.
                toast("转发成功")
            }
    }

    /**
     * Requests are sent from getData and the action methods rather than from this hook.
     */
    override fun onTransmit() {}

    //初始化数据
    fun getData(keyword: String = "", reset: Boolean = true) {
        // The page number is stored in viewStates. Reset goes back to 1, and load-more adds one,
        // so page 2 becomes 3.
        viewStates.pageNum = if (!reset) viewStates.pageNum + 1 else 1
        requester.transmit(
            scope,
            FileIntent.RequestFileList(chatType, chatId!!, keyword, viewStates.pageNum)
        )
    }

    /**
     * A marker model with no data that only selects the footer layout in initFileList.
     */
    internal class Footer

}
