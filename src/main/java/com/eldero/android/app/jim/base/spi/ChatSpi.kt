/*
 * Entry points of the chat module for other modules. They cover lifecycle registration on the
 * Application, checks that tell which fragment is shown, and dialogs for picking an organization
 * or site. The rest launch screens, taking an Activity or Context plus ids. The launch and dialog
 * calls return Unit, so nothing comes back from a launched screen. Only the fragment checks, the
 * mine fragment class, the token string and the current activity return values.
 */
package com.eldero.android.app.jim.base.spi

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.eldero.android.app.jim.base.data.model.db.user.Organization
import com.eldero.android.app.jim.base.data.model.file.FileSettingChatType
import com.eldero.android.app.jim.base.data.model.user.UserSiteData

interface ChatSpi {

    fun registerChatLifecycleHandler(application: Application)

    fun isMineFragment(fragment: Fragment): Boolean

    fun isDiscoveryFragment(fragment: Fragment): Boolean

    fun isWorkbenchFragment(fragment: Fragment): Boolean

    fun getMineFragment(): Class<out Fragment>

    fun checkUpdate(fragmentManager: FragmentManager)

    /**
     * lifecycleOwner is an optional View, null by default. The cached organization is passed
     * separately from the list of choices.
     */
    fun showOrganizationSelectDialog(context: Context, organizationCache: Organization, organizationList: List<Organization>, lifecycleOwner: View? = null)

    /**
     * siteCache is typed Organization while siteList holds UserSiteData, so the current selection
     * and the choices use different models.
     */
    fun showSiteSelectDialog(context: Context, siteCache: Organization, siteList: List<UserSiteData>, lifecycleOwner: View? = null)

    fun getHmsToken(): String

    fun onForceExit(message: String, code: Int, host: FragmentActivity)

    /**
     * The work log of [userId] (the to-do's id and name and where it was opened from, when a to-do
     * opens it); every argument but the activity defaults to an empty string.
     */
    fun startWorkLogActivity(activity: Activity, jToDoId: String = "", jToDoName: String = "", userId: String = "", from: String = "")

    fun startScheduleMainActivity(activity: Activity, date: String)

    /** The confirmation of a login on another client (the scanned code of its login page). */
    fun startAuthLoginActivity(activity: Activity, code: String)

    fun startScheduleConflictActivity(context: Context, chatId: String, startTime: String)

    fun startFileSettingActivity(activity: Activity, type: FileSettingChatType, chatId: String)

    fun startConversationActivityForWorkNotice(context: Context, id: String)

    fun startForwardDetailActivity(context: Context, fileName: String, fileExt: String, fileSize: Int, fileUrl: String)

    /**
     * 根据群id加载公告
     */
    fun startWorkNoticeActivity(context: Context, id: String, title: String, time: String, content: String)

    fun startFolderSelectActivity(activity: Activity, type: FileSettingChatType, chatId: String, companyId: String, title: String)

    fun modifyGroupChatName(activity: Activity, chatName: String)

    fun startLivePlaybackActivity(activity: Activity, chatId: String, date: String)

    // 进入点对点会话设置界面
    fun startSingleChatConversationSettingsActivity(activity: Activity, otherSideId: String, targetAppId: Int = 12)

    /**
     * The return type is a non-null Activity, so an implementation must have one to return
     * whenever this is called.
     */
    fun getCurrentActivity(): Activity

}
