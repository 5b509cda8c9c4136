/*
 * Handles three group QR-code intents (loading group info, fetching the QR code content, and
 * building a share URL) and answers each by sending back a copy of the same intent with its result
 * fields filled. Each branch first asks the lazily resolved user service for the current user and
 * uses that user's access token for repository or upload calls. When the user or the service is
 * missing, the branch still sends a result, with the result fields set to null. The lifecycle
 * callbacks are empty, so all the work happens in onHandle.
 */
package com.eldero.android.app.jim.group.domain.qrcode

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.db.user.GroupNameAndIcon
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.group.data.repo.GroupRepository
import com.eldero.android.app.jim.group.data.repo.toGroup
import com.eldero.android.app.router.impl.service.service
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class GroupQRCodeRequester : GNetMVIDispatcher<GroupQRCodeIntent>() {
    /**
     * The services are resolved on first use and may be null, and every call site treats a null
     * service like a missing user.
     */
    private val userService: UserSpi? by lazy { service(UserSpi::class) }
    private val configService: ConfigSpi? by lazy { service(ConfigSpi::class) }
    private val imService: IMSpi? by lazy { service(IMSpi::class) }

    /**
     * 数据流默认最大缓存时间（默认5秒，即页面不可见超过5秒则取消上游数据流）
     */
    private val defaultTimeout: Long = configService?.stateFlowTimeout ?: 5_000L

    /**
     * These lifecycle hooks do nothing, so nothing is started or cancelled with the page
     * lifecycle.
     */
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    
    override suspend fun onHandle(intent: GroupQRCodeIntent) {
        when (intent) {
            is GroupQRCodeIntent.LoadGroupInfo -> {
                val user = userService?.queryCurrentUserInfo()
                if (user == null) {
                    sendResult(
                        intent.copy(
                            userInfo = null,
                            groupInfo = null
                        )
                    )
                    return
                }
                // A group whose groupId is empty is treated as not found.
                var group: Group? = GroupRepository.requestGroupDetail(user.accessToken, intent.groupId).toGroup()
                group = group?.takeIf {
                    it.groupId.isNotEmpty()
                }
                if (group == null) {
                    sendResult(
                        intent.copy(
                            userInfo = user,
                            groupInfo = null
                        )
                    )
                    return
                }
                // The fresh detail is saved before the group flow is read from the repository.
                GroupRepository.saveGroupInfo(group)
                GroupRepository.saveGroupNameAndIcon(
                    GroupNameAndIcon(
                        intent.groupId,
                        group.groupName,
                        group.avatar,
                        group.memberNum,
                        group.groupState
                    )
                )
                val groupFlow = GroupRepository.getGroupInfoFlow(group.groupId)
                sendResult(
                    intent.copy(
                        userInfo = user,
                        groupInfo = groupFlow
                            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(defaultTimeout), null)
                    )
                )
            }

            is GroupQRCodeIntent.GetGroupQRCode -> {
                val user = userService?.queryCurrentUserInfo()
                if (user == null) {
                    sendResult(intent.copy(qrCodeContent = null))
                    return
                }
                val qrCode = GroupRepository.requestGroupQRCode(user.accessToken, intent.groupId).qrCodeContent
                sendResult(intent.copy(qrCodeContent = qrCode))
            }

            is GroupQRCodeIntent.GetShareUrl -> {
                var shareUrl: String? = null
                // Without a user or an upload service, shareUrl stays null and no upload happens.
                userService?.queryCurrentUserInfo()?.let { user ->
                    shareUrl = imService?.uploadFile(user.accessToken, intent.file, "0")
                }
                // An empty upload result counts as a failure.
                shareUrl = shareUrl?.takeIf { it.isNotEmpty() }
                // e.g. <uploaded url>?width=1920&height=1080&fileName=222.mp4&fileSize=222
                shareUrl = shareUrl?.let {
                    // The size comes from File.length(), which gives 0 for a file that does not
                    // exist.
                    it + "?width=${intent.width}&height=${intent.height}&fileName=${intent.file.name}&fileSize=${intent.file.length()}"
                }

                // A result is sent in every case, with shareUrl null on any failure.
                sendResult(intent.copy(shareUrl = shareUrl))
            }
        }
    }
}
