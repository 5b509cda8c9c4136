/*
 * Builds the "mine" profile page: the user's name, organization, masked phone, email, avatar,
 * image-cache size and app version, plus entries for the QR card, notification settings,
 * agreement, privacy policy, logout and cache clearing. Clicks and lifecycle callbacks are
 * forwarded to MinePresenter, which answers through the MineContract.View methods below. Changing
 * the avatar runs click → presenter.onUploadUserAvatar → choosePhoto → picker result in
 * onActivityResult → presenter.uploadUserAvatar, with the tip dialog showing until toastMessage
 * dismisses it. The profile is requested on each resume until the first showUserCenter sets
 * hasInit, and the cache size is recomputed at init and whenever the fragment is unhidden.
 */
package com.eldero.android.chat.mine

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.Organization
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.utils.RxBus
import com.eldero.android.app.jim.utils.SPUtils
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.jim.widgets.dialog.JmTipDialog
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.appupdate.VersionUpdate
import com.eldero.android.base.BaseFragment
import com.eldero.android.chat.R
import com.eldero.android.chat.databinding.FragmentMineBinding
import com.eldero.android.chat.mainpage.bean.UserPage
import com.eldero.android.chat.utils.DesensitizeUtils
import com.eldero.android.chat.utils.TakePhotoUtils
import com.eldero.android.chat.widget.supertv.SuperTextView
import com.eldero.android.jmeeting.manager.JMeetingSdk
import com.eldero.android.loader.ImageLoader
import com.eldero.android.platform.encrypt_gm.sm2Decode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.statusbar.statusMargin
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.widget.dialog.JmDialog
import com.luck.picture.lib.PictureSelector

import java.io.File

class MineFragment : BaseFragment<MinePresenter, FragmentMineBinding>(), MineContract.View {

    /**
     * Looked up once per fragment; it may be null, so every use goes through ?. and a missing
     * service makes those rows do nothing.
     */
    private val configService = ServiceManager.get(ConfigSpi::class)
    /**
     * Loading dialog shown while an avatar upload runs; created in initView, so it must not be
     * touched before initView.
     */
    private var mTipDialog: JmTipDialog? = null
    /**
     * Becomes true only when showUserCenter runs, so onResume keeps asking for the main page until
     * one request has succeeded and reached the view.
     */
    private var hasInit = false

    override fun setPresenter() {
        presenter = MinePresenter()
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMineBinding {
        return FragmentMineBinding.inflate(inflater, container, false)
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        // Fills the cache row at start; onHiddenChanged refreshes it later.
        presenter.computeCacheSize()
    }

    @SuppressLint("CheckResult")
    override fun initView(view: View?) {
        // Dismissed in toastMessage, which the presenter calls on both upload success and failure.
        mTipDialog = JmTipDialog.Builder(context).setIconType(1).setTipWord("加载中").create()

        //头像点击
        binding.personalInfo.stvUserAvatar.setOnSuperTextViewClickListener { superTextView ->
            uploadAvatarClick(this, superTextView)
        }

        //二维码名片
        binding.personalInfo.stvQrCard.setOnClickListener {  // 获取当前用户信息。
            // The presenter takes the avatar from the current user, or from the main page when the
            // user has none, and then calls showQRCallingCard.
            presenter.getQRCallingCard()

        }

        //检查版本更新
        binding.personalInfo.stvCheckVersion.setRightString(versionName())
        // The row text is set once from versionName, so an exception there leaves the row blank.
        binding.personalInfo.stvCheckVersion.setOnClickListener {
            val versionUpdate = VersionUpdate()

            // The request is made through the activity's fragment manager under the tag "about".
            versionUpdate.request(requireActivity().supportFragmentManager, "about")
        }

        //消息设置
        binding.personalInfo.stvMsgSet.setOnSuperTextViewClickListener {
            // With no config service this row does nothing.
            configService?.startNotifySettingActivity(requireContext())
        }


        //服务协议
        binding.personalInfo.stvServiceAgreement.setOnSuperTextViewClickListener {
            configService?.showServiceAgreement(requireActivity())
        }

        //隐私政策
        binding.personalInfo.stvPrivacyPolicy.setOnSuperTextViewClickListener {
            configService?.showPrivacyPolicy(requireActivity())
        }

        //退出登录
        binding.jrbtnLogout.setOnClickListener {
            // Only the positive button does anything; the negative button has no listener.
            JmDialog.Builder(context).setMessage("是否退出登录")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("退出登录"){ which, label, value ->
                        onLogoutConfirm(this, which, label, value)
                    }
                    .create().show()
        }

        //清除缓存
        binding.personalInfo.stvCache.setOnSuperTextViewClickListener {
            clearCacheClick(this, it)
        }

        // 组织切换后更新显示的单位名称
        RxBus.getInstace().toObservable("OrganizationPopWindowContent").compose(bindToLifecycle()).subscribe{
            // The event payload is ignored; the name is re-read from the user service each time an
            // event arrives, and bindToLifecycle ends the subscription with the fragment.
            onOrganizationChanged(this, it)
        }
    }

    /**
     * Static entry points for the click listeners and the RxBus handler; each takes the fragment
     * explicitly and works only through its presenter or binding.
     */
    companion object {
        @JvmStatic
        fun uploadAvatarClick(fragment: MineFragment, view: SuperTextView?) {
            fragment.presenter.onUploadUserAvatar()
        }

        @JvmStatic
        fun clearCacheClick(fragment: MineFragment, view: SuperTextView?) {
            fragment.presenter.clearCache()
        }

        /** The logout question answered with "退出登录". */
        @JvmStatic
        fun onLogoutConfirm(fragment: MineFragment, which: Int, label: String?, value: String?) {
                        // The meeting SDK is told to leave before the presenter asks the user
                        // service to log out.
                        JMeetingSdk.instance.leaveMeeting(null)
                        fragment.presenter.logout(fragment.requireActivity())
        }

        // 组织切换后更新显示的单位名称
        @JvmStatic
        fun onOrganizationChanged(fragment: MineFragment, event: Any?) {
            // Nothing changes when there is no current organization; the !! requires the user
            // service to exist.
            val org: Organization = fragment.presenter.userService!!.currentOrganization ?: return
            // siteName is preferred; name is the fallback when siteName is empty, e.g. siteName ""
            // and name "A" shows "A".
            val name = if(StringUtils.isEmpty(org.siteName)) org.name else org.siteName
            fragment.binding.personalInfo.stvUserAvatar.setLeftBottomString(name)
        }
    }

    override fun choosePhoto() {
        TakePhotoUtils.choosePhoto(this)
    }

    override fun showUserCenter(page: UserPage) {

        // 姓名、电话号码、邮箱地址等
        binding.personalInfo.stvUserAvatar.setLeftTopString(if (StringUtils.isEmpty(page.name)) "" else page.name)
        // Like the organization-switch handler, this line requires userService to be present; with
        // no current organization the string is left empty.
        binding.personalInfo.stvUserAvatar.setLeftBottomString(presenter.userService!!.currentOrganization?.siteName ?: "")

        // The mobile is decoded with sm2Decode and the default message key, then masked; an empty
        // mobile shows an empty string and skips both steps.
        binding.personalInfo.stvPhone.setRightString(if (StringUtils.isEmpty(page.mobile)) "" else DesensitizeUtils.mobileDesensitize(sm2Decode(page.mobile, AppConfig.defaultMessageDecryptKey)))

        // The email is decoded the same way but shown unmasked.
        binding.personalInfo.stvEmail.setRightString(if (StringUtils.isEmpty(page.email)) "" else sm2Decode(page.email, AppConfig.defaultMessageDecryptKey))

        // 头像
        if (!StringUtils.isEmpty(page.icon)) {
            // The icon is cached under "ownerIcon" before being shown; an empty icon leaves both
            // the stored value and the current avatar unchanged.
            SPUtils.init().putString("ownerIcon", page.icon)
            showUserAvatar(page.icon)
        }

        // Set only here, after the page has been shown, which stops the repeat request in
        // onResume.
        hasInit = true
    }

    override fun showCacheSize(cacheSize: String?) {
        binding.personalInfo.stvCache.setRightString(cacheSize)
    }

    override fun showQRCallingCard(userInfo: CurrentUser?, iconUrl: String?) {
        // The presenter only calls this with a non-null user, which the !! relies on; a null icon
        // becomes "".
        presenter.userService?.startBusinessCardActivity(requireActivity(), userInfo!!.userId, userInfo.name, iconUrl.orEmpty(), ChatType.SINGLE)
    }

    override fun showUserAvatar(url: String?) {
        // A failed or empty load falls back to the default avatar drawable.
        ImageLoader.Builder().load(url).roundedCorners(12).error(R.drawable.ic_default_avatar).into(binding.personalInfo.stvUserAvatar.leftIconIV).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 909 is handled as a picked photo; a null
        // intent is ignored.
        if (requestCode == 909 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return
            }
            // Only the first picked item is used.
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.size > 0) {
                val pictureInfo = selectList[0]
                // 按裁剪、压缩状态选取图片路径
                val filePath = if (pictureInfo.isCut && !pictureInfo.isCompressed) pictureInfo.cutPath
                        else if (!pictureInfo.isCut && !pictureInfo.isCompressed) pictureInfo.path
                        else pictureInfo.compressPath

                //上传头像
                mTipDialog!!.show()
                // The dialog shown just above stays open until the upload callback calls
                // toastMessage.
                presenter.uploadUserAvatar(File(filePath))
            }
        } else if (requestCode == 3) {
            // Request code 3 reopens the photo chooser whatever the result code.
            choosePhoto()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Keeps the cache row current when the user returns to this tab after clearing or
            // adding images elsewhere.
            presenter.computeCacheSize()
        }
    }

    override fun onResume() {
        super.onResume()
        statusBarColor(this, Color.WHITE)
        // The status bar is recolored and the top view re-margined on every resume.
        statusMargin(binding.viewTop)
        if (!hasInit) {
            presenter.getMainPage(0)
        }
    }

    override fun showEmptyView() {

    }

    override fun showErrorView() {
    }

    override fun toastMessage(toastMessage: String?) {
        // Closes the upload dialog if it is open; safe to call when it was never shown.
        mTipDialog?.dismiss()
        toast(toastMessage)
    }

    // 获取应用版本
    private fun versionName(): String {
        var version = ""
        try {
            val packageName = requireActivity().packageName
            val packageManager = requireActivity().packageManager
            val packInfo = packageManager.getPackageInfo(packageName, 0)
            val versionName = packInfo.versionName
            val versionCode = packInfo.versionCode
            // For example, versionName 1.2 and code 34 give "Version 1.2(34)".
            version = "Version $versionName($versionCode)"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return version
    }
}
