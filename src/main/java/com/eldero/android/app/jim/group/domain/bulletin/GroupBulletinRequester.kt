/*
 * Handles group bulletin requests: create, delete, modify, list and detail. Each branch reads the
 * current user's access token and, when it is missing or empty, returns a failure value (false, an
 * empty list or null) without calling the repository. Otherwise it calls BulletinRepository. The
 * outcome is copied into the incoming event and passed to sendResult, so callers receive the same
 * intent back, now holding its result.
 */
package com.eldero.android.app.jim.group.domain.bulletin

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.group.data.repo.BulletinRepository
import com.eldero.android.app.router.impl.service.service

class GroupBulletinRequester : GNetMVIDispatcher<GroupBulletinIntent>() {

    /**
     * Resolved lazily on first use; because it is nullable, a null service sends every branch down
     * the no-token path.
     */
    private val userService: UserSpi? by lazy {
        service(UserSpi::class)
    }


    override suspend fun onHandle(event: GroupBulletinIntent) {
        when (event) {
            is GroupBulletinIntent.CreateBulletin -> {
                // takeIf turns both a null and an empty token into null, so "" yields success =
                // false.
                val workToken = userService?.queryCurrentUserInfo()?.accessToken.takeIf { !it.isNullOrEmpty() }
                val result = if (workToken == null) false else {
                    // Creation counts as successful whenever the repository returns any non-null
                    // value; that value's content is not inspected.
                    val result = BulletinRepository.requestCreateGroupNotice(workToken, event.groupId, event.content)
                    result != null
                }
                sendResult(event.copy(success = result))
            }
            is GroupBulletinIntent.DeleteBulletin -> {
                val workToken = userService?.queryCurrentUserInfo()?.accessToken.takeIf { !it.isNullOrEmpty() }
                val result = if (workToken == null) false else {
                    BulletinRepository.requestDeleteGroupNotice(workToken, event.bulletinId)
                }
                sendResult(event.copy(success = result))
            }
            is GroupBulletinIntent.ModifyBulletin -> {
                val workToken = userService?.queryCurrentUserInfo()?.accessToken.takeIf { !it.isNullOrEmpty() }
                val result = if (workToken == null) false else {
                    BulletinRepository.requestModifyGroupNotice(workToken, event.bulletinId, event.content)
                }
                sendResult(event.copy(success = result))
            }
            is GroupBulletinIntent.GetBulletins -> {
                val workToken = userService?.queryCurrentUserInfo()?.accessToken.takeIf { !it.isNullOrEmpty() }
                // Without a token the result is an empty list, the same shape as a group with no
                // bulletins.
                val result = if (workToken == null) emptyList() else {
                    // The group id comes before the token in this call, unlike the other
                    // repository calls.
                    BulletinRepository.requestGroupNoticeList(event.groupId, workToken, event.pageNo, event.pageSize)
                }
                sendResult(event.copy(bulletins = result))
            }

            is GroupBulletinIntent.GetBulletinDetail -> {
                val workToken = userService?.queryCurrentUserInfo()?.accessToken.takeIf { !it.isNullOrEmpty() }
                // No token leaves the bulletin null.
                val result = if (workToken == null) null else {
                    BulletinRepository.requestGroupNoticeDetail(workToken, event.bulletinId)
                }
                sendResult(event.copy(bulletin = result))
            }
        }
    }

    /**
     * The lifecycle callbacks do nothing; requests are handled only through onHandle.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

}
