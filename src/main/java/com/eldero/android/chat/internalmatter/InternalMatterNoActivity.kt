package com.eldero.android.chat.internalmatter

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.FileProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.utils.buildMinVersionN
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.base.BaseActivity
import com.eldero.android.chat.R
import com.eldero.android.chat.conversation.ConversationModel
import com.eldero.android.chat.databinding.ActivityInternalMatterNoBinding
import com.eldero.android.chat.utils.AndroidFileUtil
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.tiptools.toast.toast
import java.io.File

@Route(path = "/chat/InternalMatterNoActivity")
open class InternalMatterNoActivity :
    BaseActivity<InternalMatterPresenter, ActivityInternalMatterNoBinding>(), InternalMatterContract.View {

    @Autowired
    @JvmField
    var title: String? = null

    @Autowired
    @JvmField
    var url = ""

    @Autowired
    @JvmField
    var filePath = ""

    @Autowired
    @JvmField
    var msgId = ""

    @Autowired
    @JvmField
    var chatType: String = ""

    @Autowired
    @JvmField
    var redirectId = ""

    private var mCurrentUser: CurrentUser? = null
    var downloadPath = ""
    private val fileTipLoad = "暂时无法预览该文件，请下载后用其他应用打开"
    private val fileTipOpen = "暂时无法打开该文件，请用其他应用打开"
    private val openApp = "用其他应用打开"
    private var permissionService: PermissionSpi? =
        ServiceManager.get<PermissionSpi>(PermissionSpi::class)

    /**
     * Returns true only when the path is non-null and names an existing file. A null path makes
     * the `!!` throw, and that exception is caught, giving false.
     */
    private fun fileIsExists(strFile: String?): Boolean {
        try {
            val f = File(strFile!!)
            if (!f.exists()) {
                return false
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }

    private fun getFile(url: String): String {
        val newName = url.substring(url.lastIndexOf("/") + 1)
        val r = if (newName.contains("?")) {
            newName.substring(0, newName.indexOf("?"))
        } else {
            newName
        }

        return this@InternalMatterNoActivity.filesDir.absolutePath + File.separator + lastNameSegment(
                if (!StringUtils.isEmpty(
                        title
                    )
                ) title else r
            )
    }

    /**
     * Keeps only the part after the last separator, so "a/b.txt" becomes "b.txt". A segment of "."
     * or ".." becomes "", which makes getFile return filesDir plus a trailing separator.
     */
    private fun lastNameSegment(name: String?): String {
        val segment = File(name ?: "").name
        return if (segment == "." || segment == "..") "" else segment
    }

    /**
     * Reads the fileSize query parameter of filePath. Opaque URIs have no query and are skipped. A
     * non-numeric value is caught and gives "". For example, fileSize=2048 gives "（2.0KB）" with
     * full-width parentheses.
     */
    private fun getFileSize(): String {
        var fileSize = ""
        val uri = Uri.parse(filePath)
        var queryParameter: String? = ""
        if (!uri.isOpaque) {
            queryParameter = uri.getQueryParameter("fileSize")
        }
        if (!StringUtils.isEmpty(queryParameter)) {
            try {
                fileSize = "（" + byte2FitMemorySize(queryParameter!!.toLong()) + "）"
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        return fileSize
    }

    /**
     * The thresholds are 1024, 1024² and 1024³. About 0.0005 is added before formatting to one
     * decimal, so 1536 gives "1.5KB". Negative input gives "". Formatting uses the default locale,
     * so the decimal separator can differ.
     */
    @SuppressLint("DefaultLocale")
    private fun byte2FitMemorySize(byteNum: Long): String {
        return if (byteNum < 0) {
            ""
        } else if (byteNum < 1024) {
            String.format("%.1fB", (byteNum.toDouble() + 5E-4))
        } else if (byteNum < 1048576) {
            String.format("%.1fKB", (byteNum.toDouble() / 1024 + 5E-4))
        } else if (byteNum < 1073741824) {
            String.format("%.1fMB", (byteNum.toDouble() / 1048576 + 5E-4))
        } else {
            String.format("%.1fGB", (byteNum.toDouble() / 1073741824 + 5E-4))
        }
    }


    @SuppressLint("SetTextI18n")
    override fun initView() {
        // This must come first because initToolbar sets downloadPath, which the existence check
        // below reads.
        initToolbar()
        // A file already present at the derived path means an earlier download finished, so the
        // open label and icon are shown. Otherwise the download label shows the size from the URL.
        if (fileIsExists(downloadPath)) {
            binding.fileDown.setText(openApp)
            binding.tvFileDown.setText(openApp)
            binding.fileDown.setText(openApp)
            binding.fileDownIv.setImageResource(R.drawable.img_toapp)
        } else {
            binding.tvFileDown.setText("下载" + getFileSize())
            binding.fileDown.setText("下载" + getFileSize())
            binding.fileDownIv.setImageResource(R.drawable.img_file_down)
        }
        binding.downloadRl.setOnClickListener {
            onFileDownClick(it)
        }
        // The layout and the tip text both forward to downloadRl through performClick, so every
        // tap is handled by onFileDownClick.
        binding.downloadLl.setOnClickListener {
            onDownloadLayoutClick(it)
        }
        binding.tvFileDown.setOnClickListener {
            onFileTipClick(it)
        }
        // The file-type icon is chosen from the title, not from the URL name.
        ConversationModel.setFileTypeImg(binding.ivFileType, title)
    }

    @SuppressLint("SetTextI18n")
    private fun initToolbar() {
        binding.topToolbar.visibility = View.VISIBLE
        binding.topToolbar.setOnLeftClickListener {
            finish()
        }
        if (!StringUtils.isEmpty(title)) {
            binding.topTitle.text = title
            binding.tvFileName.text = title
        }
        setText()
        // Without a filePath, downloadPath stays "". onFileDownClick then returns early, so no
        // download can start.
        if (!StringUtils.isEmpty(filePath)) {
            downloadPath = getFile(filePath)
        }
    }

    private fun setUserInfo(bean: CurrentUser) {
        mCurrentUser = bean
    }

    /**
     * Posts the user to the main thread, where startDownload later reads mCurrentUser's access
     * token.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun setUserInfoBean(bean: CurrentUser) {
        runOnUiThread {
            setUserInfo(bean)
        }
    }

    /**
     * dir is ignored; the UI is updated from the known downloadPath. This is called from the
     * presenter's download thread, so the update is posted to the UI thread.
     */
    override fun toDown(dir: String?) {
        runOnUiThread {
            onToDownState()
        }
    }

    /**
     * Once fileDown shows openApp, onFileDownClick opens the file instead of downloading it.
     * setText then swaps the tip to match.
     */
    private fun onToDownState() {
        binding.fileDown.text = openApp
        binding.tvFileDown.text = openApp
        binding.fileDownIv.setImageResource(R.drawable.img_toapp)
        setText()
    }

    override fun toastMessage(message: String?) {
        runOnUiThread {
            // Hides the loading view that startDownload showed.
            binding.statusView.hideView()
        }
        toast(message)
    }

    override fun showErrorView() {
    }

    /**
     * Reads the current button label to decide whether to open or download. Without a permission
     * service the click does nothing.
     */
    private fun onFileDownClick(view: View) {
        val text = StringBuilder().append(binding.fileDown.text).toString()
        if (StringUtils.isEmpty(filePath)) {
            return
        }
        if (openApp == text) {
            openFileNew(downloadPath)
        } else {
            val currentContext = permissionService ?: return

            // The permission result is passed to handleDownloadResult, which posts startDownload
            // to the UI thread.
            currentContext.requestPermissionSync(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "存储权限使用说明",
                "用于发送或保存照片、视频、文件、语音和日志。",
                { handleDownloadResult(it) },
                true
            )
        }
    }

    fun handleDownloadResult(result: Boolean) {
        runOnUiThread {
            startDownload(result)
        }
    }


    private fun onFileTipClick(view: View) {
        binding.downloadRl.performClick()
    }

    private fun onDownloadLayoutClick(view: View) {
        binding.downloadRl.performClick()
    }

    /**
     * A denied permission does nothing. With a msgId, the message-based download is used with the
     * token from mCurrentUser, which is "" if updateToken has not delivered a user yet. Otherwise
     * filePath is fetched as a URL. Both write to downloadPath.
     */
    private fun startDownload(has: Boolean) {
        if (has) {
            binding.statusView.showLoading()
            val token = mCurrentUser?.accessToken ?: ""
            if (!StringUtils.isEmpty(this.msgId)) {
                presenter.fileDownNew(
                    this.msgId,
                    this.chatType,
                    this.redirectId,
                    token,
                    this.downloadPath,
                    this.filesDir.absolutePath
                )
            } else {
                presenter.downFile(this.filePath, this.downloadPath)
            }
        }
    }

    /**
     * The tip text follows the tvFileDown label: the open tip when the label is openApp, the
     * download tip otherwise.
     */
    private fun setText() {
        if (openApp == StringBuilder().append(binding.tvFileDown.text).toString()) {
            binding.tvFileTip.text = fileTipOpen
        } else {
            binding.tvFileTip.text = fileTipLoad
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivityInternalMatterNoBinding {
        return ActivityInternalMatterNoBinding.inflate(inflater)
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        // Starts updateToken, whose result reaches setUserInfoBean and fills mCurrentUser.
        presenter.updateToken(this)
    }

    override fun showEmptyView() {

    }

    override fun setPresenter() {
        presenter = InternalMatterPresenter()

    }

    /**
     * On versions where buildMinVersionN holds, this uses a FileProvider content URI with
     * authority packageName + ".fileprovider"; otherwise it uses a plain file URI. The MIME type
     * comes from the path. Any exception, for example when no app handles ACTION_VIEW, is only
     * logged.
     */
    fun openFileNew(filePath: String?) {
        try {
            val file = File(filePath)
            val uri: Uri
            if (buildMinVersionN()) {
                uri = FileProvider.getUriForFile(this, this.packageName + ".fileprovider", file)
            } else {
                uri = Uri.fromFile(file)
            }
            this.grantUriPermission(this.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val openFileIntent = Intent(Intent.ACTION_VIEW)
            openFileIntent.addCategory(Intent.CATEGORY_DEFAULT)
            openFileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            openFileIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            LogDog.v("opneFile: uri " + uri.toString())
            openFileIntent.setDataAndType(uri, AndroidFileUtil.getMIMEtype(filePath))
            startActivity(openFileIntent)
        } catch (e: Exception) {
            LogDog.d("loadAccessorySuccess: error $e")
        }
    }


}
