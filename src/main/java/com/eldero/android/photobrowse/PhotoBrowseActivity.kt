/*
 * Full-screen pager for browsing a list of image URLs that arrive in one bundle. initView sets up
 * the adapter and tap listeners and reads the bundle into fields. initData then hands the URL list
 * to the adapter and jumps to the start index. When the page is opened from the chat page, any
 * page scroll shows the sender's avatar, name and download control, and restarts a five-second
 * timer that hides them again; a long press there offers a download. A download asks for storage
 * permission first, then passes the current page's URL to the presenter.
 */
package com.eldero.android.photobrowse

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.base.BaseActivity
import com.eldero.android.loader.ImageLoader
import com.eldero.android.photobrowse.databinding.PhotoBrowserActivityNewBinding
import com.eldero.android.photobrowse.widget.PhotoViewAttacher
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.widget.dialog.JmBottomSheetDialog
import java.util.Timer
import java.util.TimerTask

/**
 * 类名：[com.eldero.android.photobrowse.PhotoBrowseActivity]
 * 描述：图片浏览页面
 */
@Route(path = "/photobrowse/PhotoBrowseActivity")
class PhotoBrowseActivity : BaseActivity<PhotoPresenter, PhotoBrowserActivityNewBinding>(), PhotoConstract.View, View.OnClickListener {
    /**
     * Caller tag read from the bundle's "from" key; only the value CHAT_PAGE turns on the avatar
     * overlay, the hide timer and the long-press menu.
     */
    private var from: String = ""
    /**
     * Start page index read from CUR_POSITION; it is 0 when the key is missing.
     */
    private var position: Int = 0
    private lateinit var mAdapter: PhotoPagerAdapter
    private var picsUrl: ArrayList<String>? = null
    private var nameList: ArrayList<String>? = null
    private var iconList: ArrayList<String>? = null
    /**
     * The pending hide task; startDismissTimer replaces it on every call and cancelDismissTimer
     * cancels it together with the timer.
     */
    @JvmField
    protected var mDismissTimerTask: DismissTimerTask? = null
    private var mDismissTimer: Timer? = null

    /**
     * The router's injector fills this from the "picBundle" extra. Every other field here is
     * derived from it, and nothing is loaded when it is null.
     */
    @JvmField
    @Autowired
    var picBundle: Bundle? = null //静态图的bundle
    private val permissionService = ServiceManager.get(PermissionSpi::class)

    companion object {
        //图片链接列表
        const val PIC_IMGS = "PIC_IMGS"
        //图片标题
        const val PIC_TITLE = "PIC_TITLE"
        //图片描述
        const val PIC_TTEXT = "PIC_TTEXT"
        //当前图片位置
        const val CUR_POSITION = "CUR_POSITION"
        //聊天组件页面
        const val CHAT_PAGE = "ChatPage"
        //记录用户名列表
        const val NAME_LIST = "NAME_LIST"
        //记录用户头像列表
        const val ICON_LIST = "ICON_LIST"
    }

    override fun initData() {
        // Needs picsUrl and position already read from the bundle, which prapareParms does at the
        // end of initView.
        picBundle?.let {
            showPhoto(picsUrl!!)
            //默认选中第几个
            binding.pictureViewPager.currentItem = position
        }
    }

    override fun toastMessage(msg: String) {
        toast(msg)
    }


    override fun initView() {
        statusBarColor(this, Color.BLACK)
        darkMode(this,false)
        mAdapter = PhotoPagerAdapter(this)
        binding.pictureViewPager.adapter = mAdapter
        binding.rlDownload.setOnClickListener(this)
        // A tap on the photo or outside it closes the browser.
        mAdapter.setOnTapListener(object : PhotoViewAttacher.OnPhotoTapListener {
            override fun onPhotoTap(view: View, x: Float, y: Float) {
                onBackPressed()
            }

            override fun onOutsidePhotoTap() {
                onBackPressed()
            }
        })
        mAdapter.setOnLongListener { view ->
            onPhotoLongPress(view)
            false
        }
        // A long click delivered through this listener also closes the page.
        mAdapter.setOnLongClickListener{
            onBackClick(it)
        }
        prapareParms()
    }

    @SuppressLint("SetTextI18n")
    private fun prapareParms() {
        // Missing keys leave the lists null and position 0, and "from" falls back to an empty
        // string.
        picBundle?.let {
            picsUrl = it.getStringArrayList(PIC_IMGS)
            from = it.getString("from", "")
            position = it.getInt(CUR_POSITION, 0)
            nameList = it.getStringArrayList(NAME_LIST)
            iconList = it.getStringArrayList(ICON_LIST)
        }
    }

    override fun setPresenter() {
        presenter = PhotoPresenter()
    }

    override fun getBinding(inflater: LayoutInflater): PhotoBrowserActivityNewBinding {
        return PhotoBrowserActivityNewBinding.inflate(inflater)
    }


    @SuppressLint("SetTextI18n")
    override fun showPhoto(picList: ArrayList<String>) {
        //设置显示的图片
        mAdapter.setPicList(picList)
        //下载按钮和头像的显示由viewPager滑动事件控制
        binding.pictureViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            // ViewPager calls this repeatedly while a swipe is in progress. Each call refreshes
            // the user info for the current item and pushes the five-second hide back.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (CHAT_PAGE == from) {
                    setUserInfo()
                    binding.ivDownload.visibility = View.VISIBLE
                    binding.avatarLl.visibility = View.VISIBLE
                    startDismissTimer()
                }
            }

            override fun onPageSelected(position: Int) {
            }
        })
    }

    override fun showErrorView() {

    }

    override fun showEmptyView() {

    }


    /**
     * Indexes iconList and nameList with the current page, so both need an entry at every page
     * index of picsUrl; on page 2 the avatar is iconList[2] and the name is nameList[2].
     */
    private fun setUserInfo() {
        ImageLoader.Builder().load(iconList!![binding.pictureViewPager.currentItem])
            .roundedCorners(2)
            .error(R.drawable.ic_default_avatar)
            .into(binding.avatarIv)
            .show()
        binding.nameTv.text = nameList!![binding.pictureViewPager.currentItem]
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onPhotoLongPress(view: View): Boolean {
        // The download menu opens only for the chat page; outside it a long press does nothing.
        if (CHAT_PAGE == from) {
            showDialog()
        }
        return false
    }

    /**
     * 底部dialog弹窗
     */
    private fun showDialog() {
        // Skipping while finishing avoids attaching a dialog to a window that is going away.
        if (!isFinishing) {
            val items = arrayOf("下载图片")
            JmBottomSheetDialog.Builder(this)
                .addItems(items)
                .setItemClickListener { item, which ->
                    onDialogItemClick(item, which)
                }
                .create()
                .show()
        }
    }

    private fun onDialogItemClick(items: String?, which: Int) {
        // The menu built in showDialog has a single entry, so only index 0, the download, acts.
        when (which) {
            0 -> {
                downImg()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun downImg() {
        // The permission answer comes back through onDownloadPermission; when the permission
        // service is absent, no request is made.
        permissionService?.requestPermissionSync(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            "存储权限使用说明",
            "用于发送或保存照片、视频、文件、语音和日志。",
            { result -> onDownloadPermission(result) }, true)
    }

    fun onDownloadPermission(result: Boolean) {
        if (result) {
            val picList = mAdapter.picList
            // An unset or empty adapter list is ignored; otherwise the URL under the current page
            // is downloaded.
            if (picList != null && picList.size > 0) {
                presenter.downPic(picList[binding.pictureViewPager.currentItem])
            }
        }
    }
    /**
     * Hides the overlay and stops any pending timer; the timer task calls this on the UI thread.
     */
    fun dismiss() {
        binding.rlDownload.visibility = View.GONE
        binding.avatarLl.visibility = View.GONE
        cancelDismissTimer()
    }

    fun startDismissTimer() {
        // A cancelled java.util.Timer cannot schedule again, so the old one is cancelled and a
        // fresh Timer and task are made each time. The task fires once, after 5000 ms (5 s).
        cancelDismissTimer()
        mDismissTimer = Timer()
        mDismissTimerTask = DismissTimerTask()
        mDismissTimer?.schedule(mDismissTimerTask, 5000)
    }

    fun cancelDismissTimer() {
        if (mDismissTimer != null) {
            mDismissTimer?.cancel()
        }
        if (mDismissTimerTask != null) {
            mDismissTimerTask?.cancel()
        }
    }

    inner class DismissTimerTask : TimerTask() {
        /**
         * Timer tasks run on the timer's own thread, so the view changes are posted to the UI
         * thread.
         */
        override fun run() {
            runOnUiThread {
                dismiss()
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_download -> {
                downImg()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending hide so it cannot touch views after the activity is gone.
        cancelDismissTimer()
    }
}
