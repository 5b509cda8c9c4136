/*
 * Holds gateway paths, request codes, fixed ids, message text and two full URLs built from
 * ConfigSpi's baseUrl. Most entries are compile-time constants. The URL values are computed when
 * the object is first initialised, using a ConfigSpi service that is looked up lazily.
 */
package com.eldero.android.app.jim.base.refactor

import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.router.impl.service.service

object DeprecatedConfig {
    /**
     * Looked up once on first access and nullable; the URL fields below force this lookup when the
     * object initialises.
     */
    private val configService: ConfigSpi? by lazy { service(ConfigSpi::class) }

    const val JMUBA_CHANNEL_ID = "5ec96bea52f94287bce171e6788051da"

    const val JAPPLY_SITE_ID = "dc1772862c4c4d4c9fe43d3601547cc8"

    /**
     * The request codes here and below (1, 6, 4, 9, 8, 12, 18) are all distinct; a new code must
     * not reuse one of them.
     */
    const val IMAGE_CODE =1
    const val IMAGE_EDIT_CODE =6
    const val TAKE_VIDEO_EDIT_CODE = 4
    /**
     * Gateway paths begin with "/api-gateway" and carry no host, so callers join them to a base
     * URL.
     */
    const val GROUPBYMYSELF = "/api-gateway/jpaas-jim-web-server/manager/group/groupByMySelf" //创建的群聊
    const val GROUPBYJOINED = "/api-gateway/jpaas-jim-web-server/manager/group/groupByJoined" //加入的群聊
    const val FILE_OPERATION = "/api-gateway/jpaas-jim-web-server/manager/file/saveFileOperation" //保存应用撤回等操作了的文件操作

    /**
     * 根据分组获取全部用户id
     */
    const val GET_ALL_USER_IDS_BY_GROUPS = "/api-gateway/jpaas-jim-web-server/front/user/getAllUserIdsByGroups"

    /** 空聊天 */
    const val EMPTYCONVERSATION = "/api-gateway/jpaas-jim-web-server/manager/chatRecord/emptyList"

    /** 重定向聊天跳转 */
    const val REDIRECT_MESSAGE_DETAIL_URL = "/api-gateway/jpaas-jim-web-server/manager/chatRecord/redirectMessageDetail"
    const val FILE_DOWN = "/api-gateway/jpaas-jim-web-server/front/app/downloadOriginFile" //下载
    //扫描二维码的code
    const val QRCODE_DEBUG_CODE = 9
    const val CONFIRM_DEVICE_CREDENTIALS_CODE =8
    const val  CONTACT_DETIAL_CODE =12

    const val GROUP_NAME_MODIFY_CODE = 18

    const val MAIN_PAGE_URL = "/api-gateway/jpaas-jim-web-server/manager/user/mainPage" //重定向首页


    const val RESET_USER_STATE_URL = "/api-gateway/jpaas-jim-web-server/manager/app/confirmToLogin" //用户状态反馈
    const val TOP_MSG_URL = "/api-gateway/jpaas-jim-web-server/manager/app/topMessage"

    /**
     * User-facing text shown when a request fails.
     */
    const val MSG_REQUEST_ERROR = "请求失败，请稍后重试"
    @JvmField
    val LIVETRAINING_URL = "${configService?.baseUrl}/jmopen_files/webapp/html5/zbpxljfsb/index.html?version=1.0.14" //视频直播/ 录播
    /**
     * The value is the same as the constant's name.
     */
    const val WEEX_BASE_URL = "WEEX_BASE_URL"
    /**
     * Ends with "liveId=", so callers append the id directly.
     */
    @JvmField
    val WEB_MEETING_URL = "${configService?.baseUrl}/jmopen_files/webapp/html5/jmeetingkit/#/index?liveId="
    const val UPLOADUSERAVATAR = "/api-gateway/jpaas-jim-web-server/manager/user/uploadUserAvatar"
    const val VERSION_INFO_URL = "/api-gateway/jpaas-jim-web-server/front/app/getVersionInfo"

    const val SET_PRIVATE_CHAT_DISTURB_URL = "/api-gateway/jpaas-jim-web-server/manager/user/setPrivateChatDisturb"
    const val QR_CODE_LOGIN = "/api-gateway/jpaas-jim-web-server/interface/login/qrcodeLogin"
    const val GET_PREVIEW_PATH_URL = "/api-gateway/jpaas-jim-web-server/manager/file/getPreviewPath" //获取文件预览path
    /**
     * Fixed organisation id and display name used as-is.
     */
    const val ORGANIZATION_ID = "0"
    const val ORGANIZATION_NAME = "示例组织"
    /**
     * Interface ids for searching and removing live playback.
     */
    const val LIVE_PLAYBACK_SEARCH_INTERFACE_ID = "searchPlayBack"
    const val LIVE_PLAYBACK_REMOVE_INTERFACE_ID = "removePlayBack"

    const val WX_APPID =""
}
