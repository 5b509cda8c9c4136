/*
 * Plays one video from a routed URL, with the sender's avatar and name shown over it. initView
 * starts playback, builds a poster on a worker thread, and wires the back, download and more
 * buttons and the long presses. initData starts a one-shot five-second timer that hides the
 * overlay. The bottom menu always offers a download and, only when a chat type was passed in, a
 * jump back to the message in its conversation. That jump first looks up a title: a single chat
 * loads the current user and then the other side's remark, a group loads the group name, and then
 * the IM service opens the chat at createTime and msgId.
 */
package com.eldero.android.photobrowse

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.base.BaseActivity
import com.eldero.android.loader.ImageLoader
import com.eldero.android.photobrowse.databinding.VoidBrowserActivityBinding
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.widget.dialog.JmBottomSheetDialog
import java.util.Timer
import java.util.TimerTask

/**
 * 类名：[com.eldero.android.photobrowse.VideoBrowseActivity]
 * 描述：视频浏览页面
 */
@Route(path = "/photobrowse/VideoBrowseActivity")
class VideoBrowseActivity : BaseActivity<PhotoPresenter, VoidBrowserActivityBinding>(),
    PhotoConstract.View, View.OnClickListener {
    /**
     * Timer behind the overlay hide; onDestroy cancels it.
     */
    private var timer: Timer? = null

    @JvmField
    @Autowired
    var videoUrl: String? = null//视频链接

    @JvmField
    @Autowired
    var name: String? = null//备注

    @JvmField
    @Autowired
    var icon: String? = null //头像

    @JvmField
    @Autowired
    var chatType: ChatType? = null //定位到聊天界面用

    @JvmField
    @Autowired
    var otherSideUserId: String? = null //对方id

    @JvmField
    @Autowired
    var groupId: String? = null //群id

    /**
     * Message time passed to the chat screen together with msgId when locating the message; it
     * stays 0 when the router supplies none.
     */
    @JvmField
    @Autowired
    var createTime: Long = 0

    @JvmField
    @Autowired
    var msgId: String? = null //消息id

    private val permissionService = ServiceManager.get(PermissionSpi::class)
    private val iMService = ServiceManager.get(IMSpi::class)
    private val userService = ServiceManager.get(UserSpi::class)!!
    private val groupService = ServiceManager.get(GroupSpi::class)!!

    override fun initData() {
        // Runs once; after 5000 ms the download, more and avatar views are hidden.
        hideDown()
    }

    override fun toastMessage(msg: String) {
        toast(msg)
    }

    override fun initView() {
        statusBarColor(this, Color.BLACK)
        darkMode(this, false)
        binding.topToolbar.setOnLeftClickListener {
            onBackPressed()
        }
        binding.ivDownload.setOnClickListener(this)
        binding.ivMore.setOnClickListener(this)
        ImageLoader.Builder().load(icon)
            .roundedCorners(2)
            .error(R.drawable.ic_default_avatar)
            .into(binding.avatarIv)
            .show()
        binding.nameTv.text = name
        // The video starts at once. The poster thumbnail below is built from the same URL on a
        // background thread and set on the UI thread.
        binding.jzvdStd.setUp(videoUrl, "")
        binding.jzvdStd.startVideo()
        binding.jzvdStd.posterImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        Thread {
            val bitmap = VideoUtil.createVideoThumbnail(videoUrl)
            runOnUiThread {
                // A null thumbnail leaves the poster as it was.
                bitmap?.apply {
                    binding.jzvdStd.posterImageView.setImageBitmap(this)
                }
            }
        }.start()

        binding.jzvdStd.posterImageView.setOnLongClickListener {
            onVideoLongPress(it)
        }
        // A long press on the playing surface opens the same menu as a long press on the poster.
        binding.jzvdStd.findViewById<View>(R.id.surface_container)
            .setOnLongClickListener {
                onSurfaceLongPress(it)
            }

        // The more button is offered only when a chat type exists, because the extra entry in its
        // menu needs one.
        if (chatType != null) {
            binding.ivMore.visibility = View.VISIBLE
        } else {
            binding.ivMore.visibility = View.GONE
        }
    }


    private fun hideDown() {
        timer = Timer()
        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                // The task runs on the timer's thread, so the view changes are posted to the UI
                // thread.
                runOnUiThread {
                    binding.ivDownload.visibility = View.GONE
                    binding.ivMore.visibility = View.GONE
                    binding.avatarLl.visibility = View.GONE
                }
            }
        }
        timer?.schedule(timerTask, 5000)
    }

    override fun setPresenter() {
        presenter = PhotoPresenter()
    }

    override fun getBinding(inflater: LayoutInflater): VoidBrowserActivityBinding {
        return VoidBrowserActivityBinding.inflate(inflater)
    }

    @SuppressLint("SetTextI18n")
    override fun showPhoto(list: ArrayList<String>) {

    }

    override fun showErrorView() {

    }

    override fun showEmptyView() {

    }


    @SuppressLint("CheckResult")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_download -> {
                downVideo()
            }
            R.id.iv_more -> {
                showDialog()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player and drops the pending hide task so it cannot touch views after
        // destroy.
        Jzvd.releaseAllVideos()
        timer?.cancel()
    }

    override fun onStop() {
        super.onStop()
        // Pauses playback when the page leaves the screen.
        Jzvd.goOnPlayOnPause()
    }

    private fun onVideoLongPress(view: View): Boolean {
        showDialog()
        return false
    }

    private fun onSurfaceLongPress(view: View): Boolean {
        showDialog()
        return false
    }

    /**
     * 底部dialog弹窗
     */
    private fun showDialog() {
        if (!isFinishing) {
            // Index 1 exists only when chatType is set, and that is what lets onMoreItemClick
            // treat index 1 as the jump to chat.
            val items = if (null != chatType) {
                arrayOf("下载视频", "定位到聊天")
            } else arrayOf("下载视频")

            JmBottomSheetDialog.Builder(this)
                .addItems(items)
                .setItemClickListener { item, which ->
                    onMoreItemClick(item, which)
                }
                .create()
                .show()
        }
    }

    fun onMoreItemClick(item: String?, which: Int) {
        when (which) {
            0 -> {
                downVideo()
            }
            1 -> {
                locateToConversation()
            }
        }
    }

    private fun locateToConversation() {
        // Any other chat type, including null, does nothing.
        when (chatType) {
            ChatType.SINGLE -> {
                // The title needs both the current user and the other side's remark, so the second
                // lookup starts only after the first returns a user; a null user ends the chain.
                userService.queryCurrentUserInfoSync { currentUser ->
                    currentUser?.let { onCurrentUserLoaded(it) }
                }
            }
            ChatType.GROUP -> {
                // A missing groupId is sent as an empty string. The chat opens with the group name
                // as its title and no icon.
                groupService.getGroupNameAndIconSync(
                    groupId.orEmpty()
                ) { groupNameAndIcon ->
                    iMService?.jumpToChatActivity(
                        groupNameAndIcon.groupName,
                        this@VideoBrowseActivity,
                        ChatType.GROUP,
                        null,
                        groupId,
                        createTime,
                        msgId
                    )
                }
            }
            else -> {
            }
        }
    }

    private fun onCurrentUserLoaded(currentUser: CurrentUser) {
        userService.getUserRemarkAndIconSync(
            otherSideUserId.orEmpty()
        ) { remarkAndIcon ->
            remarkAndIcon?.let { onRemarkLoaded(currentUser, it) }
        }
    }

    fun onRemarkLoaded(currentUser: CurrentUser, ri: UserRemarkAndIcon) {
        // When the other side is the current user, the title reads 我（name）. Otherwise it is the
        // remark, falling back to the real name when the remark is empty; for example, remark ""
        // with real name "A" gives "A".
        val remark = if (currentUser.userId == otherSideUserId) {
            "我（${currentUser.name}）"
        } else if (StringUtils.isEmpty(ri.remark)) {
            ri.realName
        } else {
            ri.remark
        }
        iMService?.jumpToChatActivity(
            remark,
            this,
            ChatType.SINGLE,
            ri.icon,
            otherSideUserId,
            createTime,
            msgId
        )
    }

    @SuppressLint("CheckResult")
    private fun downVideo() {
        permissionService?.requestPermissionSync(this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            "存储权限使用说明",
            "用于发送或保存照片、视频、文件、语音和日志。",
            { result -> onDownloadPermission(result) },
            true)
    }

    fun onDownloadPermission(result: Boolean) {
        // A denied permission does nothing; otherwise the presenter downloads videoUrl.
        if (result) {
            presenter.downVideo(videoUrl)
        }
    }
}
