/*
 * Full-screen pager that shows a chat's pictures from a bundle passed in on launch, with sender
 * avatar and name overlays. The injector fills the annotated fields, then initView wires the
 * adapter and listeners and reads the bundle through prapareParms, and initData loads the pictures
 * and jumps to the start page. Scrolling the pager reveals the sender, download and more controls,
 * and a 5-second Timer hides them again. Downloads go through a storage-permission request to the
 * presenter. From the search page, "locate" resolves a group or user name through the SPI services
 * and opens that conversation at createTime/msgId.
 */
package com.eldero.android.chat.photo

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.eldero.android.app.jim.base.data.model.im.ChatRecordPartial
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.Speaker
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.base.BaseActivity
import com.eldero.android.chat.R
import com.eldero.android.loader.ImageLoader
import com.eldero.android.photobrowse.PhotoConstract
import com.eldero.android.photobrowse.PhotoPagerAdapter
import com.eldero.android.photobrowse.PhotoPresenter
import com.eldero.android.photobrowse.databinding.PhotoBrowserActivityNewBinding
import com.eldero.android.photobrowse.widget.PhotoViewAttacher
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.widget.dialog.JmBottomSheetDialog
import com.luck.picture.lib.config.PictureSelectionConfig
import java.util.Timer
import java.util.TimerTask

@Route(path = "/chat/PhotoViewActivity")
class PhotoViewActivity : BaseActivity<PhotoPresenter, PhotoBrowserActivityNewBinding>(), PhotoConstract.View,
    View.OnClickListener {
    companion object {
        const val SEARCH_PAGE = "SearchPage"

        /** An entry of the "more" sheet: 0 downloads, 1 locates the chat. */
        @JvmStatic
        fun onMoreItemClick(activity: PhotoViewActivity, item: String?, position: Int) {
                    // The position indexes the sheet built in showDialog, so index 1 only exists
                    // when from is SEARCH_PAGE.
                    when (position) {
                        0 -> activity.downImg()
                        1 -> activity.locateToConversation()
                    }
        }

        /** The storage permission's answer for a download. */
        @JvmStatic
        fun onDownloadPermissionResult(activity: PhotoViewActivity, granted: Boolean): Any {
            activity.run {
               if (granted) {
                   // The guard keeps an empty list from being indexed. The saved picture is the
                   // one under the pager's current page.
                   if (mAdapter.getPicList() != null && mAdapter.getPicList().size > 0) {
                       presenter.downPic(mAdapter.getPicList()[binding.pictureViewPager.currentItem])
                   }
               }
            }
            return Unit
        }

        /** Opens the single chat with the sender, named as the current user sees them. */
        @JvmStatic
        fun onUserRemarkResolved(activity: PhotoViewActivity, CurrentUser: CurrentUser, UserRemarkAndIcon: UserRemarkAndIcon): Any {
            activity.run {
                        // Chatting with yourself gets a self-label built from your own name.
                        // Otherwise the remark is preferred, and the real name is used only when
                        // the remark is empty.
                        val conversationName =  if (CurrentUser.userId.equals(otherSideUserId)){
                            "我（${CurrentUser.name}）"
                        }else{
                            if (StringUtils.isEmpty(UserRemarkAndIcon.remark)){
                                UserRemarkAndIcon.realName
                            }else{
                                UserRemarkAndIcon.remark
                            }
                        }

                        iMService?.jumpToChatActivity(conversationName,
                            this, ChatType.SINGLE, otherSideUserId, null, createTime, msgId)
            }
            return Unit
        }
        const val MAIN_PAGE = "MainPage"
        const val PIC_IMGS = "PIC_IMGS"
        const val CUR_POSITION = "CUR_POSITION"
        const val CONVER_ENTITY = "CONVER_ENTITY"
    }

    // 上一页来源
    private var from: String = ""

    // 聊天类型
    private var chatType: Int = 1

    // 图片集合
    private var picsUrl: ArrayList<String>? = null
    private lateinit var mAdapter: PhotoPagerAdapter
    /**
     * Start page read from CUR_POSITION, defaulting to 0, and applied in initData.
     */
    private var position: Int = 0
    /**
     * Only assigned when picBundle is present. setUserInfo is reached only through the pager
     * listener that initData installs under that same condition.
     */
    private lateinit var converList: ArrayList<ChatRecordPartial>
    private val permissionService = ServiceManager.get(PermissionSpi::class)
    private val iMService = ServiceManager.get(IMSpi::class)
    private val userService = ServiceManager.get(UserSpi::class)!!
    private val groupService = ServiceManager.get(GroupSpi::class)!!

    /**
     * At most one timer and task pair is pending, because startDismissTimer cancels the old pair
     * before scheduling a new one.
     */
    private var mDismissTimer: Timer? = null
    protected var mDismissTimerTask: DismissTimerTask? = null

    /**
     * Set from intent extras by the injector before the activity's own setup reads them.
     */
    @Autowired
    @JvmField
    var picBundle: Bundle? = null

    @Autowired
    @JvmField
    var otherSideUserId: String? = null

    @Autowired
    @JvmField
    var groupId: String? = null

    /**
     * createTime and msgId are passed unchanged to jumpToChatActivity so the opened chat can find
     * the message.
     */
    @Autowired
    @JvmField
    var createTime: Long = 0L

    @Autowired
    @JvmField
    var msgId: String? = null

    @SuppressLint("CheckResult")
    private fun downImg() {
        // Without a permission service the download silently does nothing.
        if (permissionService ==null){
            return
        }
        // The rationale title and text are shown with the request. The answer goes to
        // onDownloadPermissionResult, which saves only when access is granted.
        permissionService.requestPermissionSync(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            "存储权限使用说明",
            "用于发送或保存照片、视频、文件、语音和日志。",
           { onDownloadPermissionResult(this, it) },
            true
        )
    }

    @SuppressLint("SetTextI18n")
    private fun prapareParms() {

        if (picBundle == null) return
        picsUrl = picBundle?.getStringArrayList(PIC_IMGS)
        // Missing keys fall back to an empty source, page 0 and chat type 1.
        from = picBundle?.getString("from", "") ?: ""
        position = picBundle?.getInt(CUR_POSITION, 0) ?: 0
        chatType = picBundle?.getInt("chatType", 1) ?: 1
        converList = ArrayList()
        // Starts from an empty list so a bundle without CONVER_ENTITY leaves converList usable
        // rather than unset.
        converList = picBundle?.getParcelableArrayList(CONVER_ENTITY) ?: converList
    }

    private fun setUserInfo() {
        // converList is index-aligned with the picture list; a bundle without CONVER_ENTITY
        // leaves it empty, and then no sender is shown.
        if (binding.pictureViewPager.currentItem !in converList.indices) return
        var picurl = converList[binding.pictureViewPager.currentItem].avatar
        // For your own messages, the cached current-user avatar replaces the record's, and the
        // record's avatar is kept if nothing is cached.
        if (Speaker.MYSELF.equals(converList[binding.pictureViewPager.currentItem].speaker)) {
            picurl = userService.cachedCurrentUserInfo?.avatar ?: picurl
        }
        ImageLoader.Builder()
            .load(picurl)
            .roundedCorners(2)
            .error(R.drawable.ic_default_avatar)
            .into(binding.avatarIv)
            .show()
        var name = ""
        // With no extras the name field is cleared to an empty string rather than keeping the
        // previous page's name.
        if (converList[binding.pictureViewPager.currentItem].extras != null) {
            name = converList[binding.pictureViewPager.currentItem].extras?.sendName?:""
        }
        binding.nameTv.setText(name)
    }

    private fun showDialog() {
        // Only the search page gets the second "locate" entry. Its index 1 is what onMoreItemClick
        // routes to locateToConversation.
        var list_str = arrayOf("下载图片")
        if (SEARCH_PAGE.equals(from)) {
            list_str = arrayOf("下载图片", "定位到聊天")
        }
        // The sheet is skipped once the activity is finishing.
        if (!this.isFinishing) {
            JmBottomSheetDialog.Builder(this)
                .addItems(list_str)
                .setItemClickListener { item, position ->
                    onMoreItemClick(this, item, position)
                }
                .create()
                .show()
        }
    }

    private fun locateToConversation() {
        // chatType comes from the bundle (default 1). Types other than group and single do
        // nothing.
        when (ChatType.fromCode(chatType)) {
            ChatType.GROUP -> {
                // The group name is fetched first, then the chat is opened with the group id and
                // no user id.
                groupService.getGroupNameAndIconSync(groupId.orEmpty()){
                    iMService?.jumpToChatActivity(it.groupName,this, ChatType.GROUP, null, groupId, createTime, msgId)

                }
            }
            ChatType.SINGLE -> {
                // Two lookups are chained, current user then remark. A null at either step ends
                // the chain without opening anything.
                userService.queryCurrentUserInfoSync {CurrentUser->
                    CurrentUser ?: return@queryCurrentUserInfoSync
                    userService.getUserRemarkAndIconSync(otherSideUserId.orEmpty()) {UserRemarkAndIcon->
                        UserRemarkAndIcon ?: return@getUserRemarkAndIconSync
                        onUserRemarkResolved(this, CurrentUser, UserRemarkAndIcon)
                    }
                }
            }
            else -> {}
        }

    }

    @SuppressLint("SetTextI18n")
    override fun showPhoto(list: ArrayList<String>?) {
        mAdapter.setPicList(list)
        // onPageScrolled fires repeatedly during a swipe, so the overlays are re-shown and the
        // timer restarted on every frame. The overlays hide 5000 ms after the last scroll
        // callback.
        binding.pictureViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                setUserInfo()
                binding.rlDownload.visibility = View.VISIBLE
                binding.rlMore.visibility = View.VISIBLE
                binding.avatarLl.visibility = View.VISIBLE
                startDismissTimer()
            }

            override fun onPageSelected(position: Int) {
            }
        })
    }

    override fun showEmptyView() {
    }

    override fun showErrorView() {
    }

    override fun setPresenter() {
        presenter = PhotoPresenter()
    }

    override fun initData() {
        // The list must be set before currentItem, otherwise the pager has no page at that index
        // to select.
        if (picBundle != null) {
            showPhoto(picsUrl)
            binding.pictureViewPager.currentItem = position
        }
    }

    @SuppressLint("RestrictedApi")
    override fun initView() {
        statusBarColor(this, Color.BLACK)
        darkMode(this, false)
        LogDog.d("initView", "PhotoViewActivity" + 1)
        mAdapter = PhotoPagerAdapter(this)
        binding.pictureViewPager.adapter = mAdapter
        binding.rlDownload.setOnClickListener(this)
        binding.rlMore.setOnClickListener(this)
        // A tap on or outside the photo closes the viewer.
        mAdapter.setOnTapListener(object : PhotoViewAttacher.OnPhotoTapListener {
            override fun onPhotoTap(view: View?, x: Float, y: Float) {

                onBackPressed()
            }

            override fun onOutsidePhotoTap() {
                onBackPressed()
            }
        })

        // Returning false leaves the long press unconsumed. The main page never gets the sheet.
        mAdapter.setOnLongListener(View.OnLongClickListener {
            if (!MAIN_PAGE.equals(from))
                showDialog()
            return@OnLongClickListener false
        })
        mAdapter.setOnLongClickListener {
            onBackPressed()
        }
        // This must run before the `from` checks below and before initData uses picsUrl and
        // position.
        prapareParms()
        if (SEARCH_PAGE.equals(from)) {
            binding.rlMore.setVisibility(View.VISIBLE)
        } else {
            binding.rlMore.setVisibility(View.GONE)
        }
    }

    override fun getBinding(inflater: LayoutInflater): PhotoBrowserActivityNewBinding {
        return PhotoBrowserActivityNewBinding.inflate(inflater)
    }


    /**
     * The exit animation pairs a fade-in with the picture selector's configured preview exit
     * animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(
            R.anim.picture_anim_fade_in,
            PictureSelectionConfig.windowAnimationStyle.activityPreviewExitAnimation
        )
        finish()
    }

    override fun toastMessage(msg: String) {
        toast(msg)
    }


    @SuppressLint("CheckResult")
    override fun onClick(v: View) {
        // The ids come from the photobrowse module's R, where the binding's layout lives.
        when (v.id) {
            com.eldero.android.photobrowse.R.id.rl_download -> downImg()
            com.eldero.android.photobrowse.R.id.rl_more -> showDialog()
        }
    }

    inner class DismissTimerTask : TimerTask() {
        override fun run() {
            // TimerTask runs on the Timer's background thread, so view changes are posted to the
            // UI thread.
            this@PhotoViewActivity.runOnUiThread { dismiss() }
        }
    }

    fun startDismissTimer() {
        cancelDismissTimer()
        mDismissTimer = Timer()
        mDismissTimerTask = DismissTimerTask()
        // Overlays hide 5000 ms after the most recent call.
        mDismissTimer?.schedule(mDismissTimerTask, 5000)
    }

    fun cancelDismissTimer() {
        if (mDismissTimer != null) {
            // Timer.cancel drops any scheduled task and ends its thread. The fields keep their
            // now-dead objects until the next start replaces them.
            mDismissTimer?.cancel()
        }
        if (mDismissTimerTask != null) {
            mDismissTimerTask?.cancel()
        }
    }

    /**
     * Hides all three overlays and stops the timer. The next scroll shows them again.
     */
    fun dismiss() {
        binding.rlDownload.visibility = View.GONE
        binding.rlMore.visibility = View.GONE
        binding.avatarLl.visibility = View.GONE
        cancelDismissTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps a pending task from touching views after the activity is gone.
        cancelDismissTimer()
    }
}
