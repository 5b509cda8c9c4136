/*
 * Implements the chat module's side of the ChatSpi interface, so other modules can open chat
 * screens, selection popups and dialogs without depending on these classes. Most methods are
 * one-step delegations to an activity's start helper or a popup widget. The parts with behaviour
 * of their own are the push token lookup, the lifecycle handler whose foreground callback switches
 * the push client on or off, and the schedule-conflict launcher, which builds its own intent and
 * copes with a context that is not an Activity.
 */
package com.eldero.android.chat.spi

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ixlevik.android.worklog.pages.WorkLogActivity
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.db.user.Organization
import com.eldero.android.app.jim.base.data.model.file.FileSettingChatType
import com.eldero.android.app.jim.base.data.model.user.UserSiteData
import com.eldero.android.app.jim.base.spi.ChatSpi
import com.eldero.android.app.router.api.anno.ServiceAnno
import com.eldero.android.appupdate.VersionUpdate
import com.eldero.android.chat.ChatActivityManager
import com.eldero.android.chat.ChatLifecycleHandler
import com.eldero.android.chat.contact.detail.ContactDetailActivity
import com.eldero.android.chat.forwarddetail.ForwardDetailActivity
import com.eldero.android.chat.group.detail.GroupModifyNameActivity
import com.eldero.android.chat.live.LivePlaybackActivity
import com.eldero.android.chat.login.authpc.AuthLoginActivity
import com.eldero.android.chat.mine.MineFragment
import com.eldero.android.chat.schedule.ScheduleConflictActivity
import com.eldero.android.chat.ui.file.folder.FolderSettingActivity
import com.eldero.android.chat.ui.file.setting.FileSettingActivity
import com.eldero.android.chat.ui.workbench.WXDiscoveryFragment
import com.eldero.android.chat.ui.workbench.WXWorkbenchFragment
import com.eldero.android.chat.ui.worknotice.WorkNoticeActivity
import com.eldero.android.chat.utils.updateUtil
import com.eldero.android.chat.widget.popwindow.OrganizationPopWindow
import com.eldero.android.chat.widget.popwindow.SitePopWindow
import com.eldero.android.platform.serializer.intent.newTask
import com.eldero.android.platform.serializer.intent.withArguments
import com.eldero.android.schedule.ui.ScheduleMainActivity
import com.eldero.android.thirdpush.DemoHmsMessageService
import com.xiaomi.mipush.sdk.MiPushClient

/**
 * The annotation names ChatSpi as the interface this class is offered under.
 */
@ServiceAnno(ChatSpi::class)
class ChatService : ChatSpi {
    /**
     * A new VersionUpdate is built for each check and given the caller's fragment manager.
     */
    override fun checkUpdate(fragmentManager: FragmentManager) {
        VersionUpdate().request(fragmentManager)
    }

    /**
     * Null and empty tokens both come back as an empty string, so callers get a non-null value and
     * must read "" as no token.
     */
    override fun getHmsToken(): String {
        return DemoHmsMessageService.hmsToken.takeIf {
            !it.isNullOrEmpty()
        } ?: ""
    }

    /**
     * Returns the class rather than an instance, leaving construction to the caller.
     */
    override fun getMineFragment(): Class<out Fragment> {
        return MineFragment::class.java
    }

    override fun isDiscoveryFragment(fragment: Fragment): Boolean = fragment is WXDiscoveryFragment

    override fun isMineFragment(fragment: Fragment): Boolean = fragment is MineFragment

    override fun isWorkbenchFragment(fragment: Fragment): Boolean = fragment is WXWorkbenchFragment

    /**
     * Delegates to the shared ChatActivityManager instance and returns the activity it currently
     * tracks.
     */
    override fun getCurrentActivity(): Activity {
        return ChatActivityManager.getInstance().currentActivity
    }

    override fun modifyGroupChatName(activity: Activity, groupName: String) {
        // Opens the shared name editor with fixed title and hint strings and the current group
        // name as the starting text.
        GroupModifyNameActivity.intentActivity(activity, "修改群名称", groupName, "请输入群名称")
    }

    override fun onForceExit(accessToken: String, code: Int, context: FragmentActivity) {
        // The access token and reason code are passed to the dialog unchanged.
        updateUtil.showForceExitDialog(accessToken, code, context)
    }

    override fun registerChatLifecycleHandler(application: Application) {
        // Each call creates and registers a separate handler with the application.
        ChatLifecycleHandler().also { handler ->
            application.registerActivityLifecycleCallbacks(handler)
            handler.setOnForegroundListener { disable ->
                // Push state is left untouched on the first launch after an update
                if (!AppConfig.isFirstLaunchAfterUpdate()) {
                    // The listener's flag means push should be off: true disables it and false
                    // enables it, both through the application context.
                    if (disable) {
                        MiPushClient.disablePush(application)
                    } else {
                        MiPushClient.enablePush(application)
                    }
                }
            }
        }
    }

    override fun showOrganizationSelectDialog(
        context: Context,
        selectedOrganization: Organization,
        userHierarchies: List<Organization>,
        view: View?
    ) {
        // Loads the hierarchy list with the current selection marked before showing the popup
        // anchored to the given view.
        OrganizationPopWindow(context).run {
            setOrganizationData(userHierarchies, selectedOrganization)
            showAsDropDown(view)
        }
    }

    override fun showSiteSelectDialog(
        context: Context,
        selectedOrganization: Organization,
        sties: List<UserSiteData>,
        view: View?
    ) {
        // Same pattern as the organisation selector, but the list holds the user's sites, with the
        // selected organisation passed alongside.
        SitePopWindow(context).run {
            setSiteData(sties, selectedOrganization)
            showAsDropDown(view)
        }
    }

    override fun startAuthLoginActivity(activity: Activity, code: String) {
        // Opens the authorisation screen for the given code through its for-result starter on the
        // caller's activity.
        AuthLoginActivity.intentActivityForResult(activity, code)
    }

    override fun startConversationActivityForWorkNotice(context: Context, toUserId: String) {
    }

    override fun startFileSettingActivity(
        activity: Activity,
        chatType: FileSettingChatType,
        chatId: String
    ) {
        // The chat type and chat id are forwarded unchanged.
        FileSettingActivity.start(activity, chatType, chatId)
    }

    override fun startFolderSelectActivity(
        activity: Activity,
        chatType: FileSettingChatType,
        msgId: String,
        path: String,
        publisher: String
    ) {
        // Carries the same chat type as the file settings screen, plus the message id, path and
        // publisher of the item being filed.
        FolderSettingActivity.start(activity, chatType, msgId, path, publisher)
    }

    override fun startForwardDetailActivity(
        context: Context,
        title: String,
        msgIds: String,
        messageType: Int,
        redirectId: String
    ) {
        // The message ids arrive as one string and are forwarded with the title, message type and
        // redirect id without parsing.
        ForwardDetailActivity.start(
            context,
            title,
            msgIds,
            messageType,
            redirectId
        )
    }

    override fun startLivePlaybackActivity(
        activity: Activity,
        userId: String,
        groupId: String
    ) {
        // Opens playback for the given user and group ids through the screen's own start helper.
        LivePlaybackActivity.start(activity, userId, groupId)
    }

    override fun startScheduleConflictActivity(
        context: Context, initParameter: String, from: String
    ) {
        // Both values go onto the intent as named arguments under the keys initParameter and from.
        val params = arrayOf("initParameter" to initParameter, "from" to from)
        val intent = Intent(context, ScheduleConflictActivity::class.java)
        if (params.isNotEmpty()) {
            intent.withArguments(*params)
        }
        // Android needs a new task when an activity is started from a context that is not an
        // Activity, such as the application context, so the flag is added only then.
        if (context !is Activity) {
            intent.newTask()
        }
        context.startActivity(intent)
    }

    override fun startScheduleMainActivity(
        activity: Activity, userId: String
    ) {
        // Hands the user id to the schedule screen's own launcher.
        ScheduleMainActivity.intentActivity(activity, userId)
    }

    override fun startSingleChatConversationSettingsActivity(
        activity: Activity,
        otherSideUserId: String,
        settingType: Int
    ) {
        // Single-chat settings are shown by the contact detail screen, with settingType passed
        // through to it.
        ContactDetailActivity.intentActivity(activity, otherSideUserId, settingType)
    }

    override fun startWorkLogActivity(
        activity: Activity,
        jToDoId: String,
        jToDoName: String,
        userId: String,
        from: String
    ) {
        // The to-do id and name, the user id and the origin tag go to the work log launcher
        // unchanged.
        WorkLogActivity.Launcher.start(activity, jToDoId, jToDoName, userId, from)
    }

    override fun startWorkNoticeActivity(
        context: Context,
        messageId: String,
        serviceId: String,
        messageType: String,
        noticeName: String
    ) {
        // The notice's message id, service id, type and display name go straight to the work
        // notice screen.
        WorkNoticeActivity.start(context, messageId, serviceId, messageType, noticeName)
    }
}
