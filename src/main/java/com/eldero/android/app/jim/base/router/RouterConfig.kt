/*
 * Holds the route keys, written as "host/path", and the interceptor names used by the router
 * annotations; all are const so they can serve as annotation arguments such as
 * RouterAnno(hostAndPath = ...) and HostAndPathAnno(...). Changing a value moves the route for
 * every sender and receiver that refers to the constant.
 */
package com.eldero.android.app.jim.base.router

object RouterConfig {
    /** 启动页 */
    const val APP_LAUNCH = "launch/launcher"
    /** 主页 */
    const val APP_MAIN = "main/main_page"
    /** 通讯录 */
    const val CONTACT = "contact/contact"
    /** 个人信息 */
    const val MESSAGE = "message/message"
    /** 小助手 */
    const val ASSISTANT_MAIN = "assistant/assistant_main"
    /** 个人聊天 */
    const val CHAT_MSG = "im/chat_msg"
    /** 查看网络设置 */
    const val SYSTEM_NETWORK_SETTINGS = "system/network_settings"
    /** 查看权限设置 */
    const val SYSTEM_APP_DETAILS_SETTINGS = "system/app_details_settings"
    /** 选择图片 */
    const val SYSTEM_SELECT_PICTURE = "system/select_picture"
    /** VPN登录 */
    const val VPN_LOGIN = "vpn/login"
    /** 登录 */
    const val USER_LOGIN = "user/login"
    /** 文化码 */
    const val QRCODE_CAPTURE = "qrcode/capture"
    /** 申请权限 */
    const val PERMISSION_REQUEST = "permission/request"
    /** 群公告 */
    const val GROUP_BULLETIN = "group/bulletin"
    /** 群公告详情 */
    const val GROUP_BULLETIN_DETAIL = "group/bulletin_detail"
    /** 编辑群公告 */
    const val GROUP_EDIT_BULLETIN = "group/edit_bulletin"

    /**
     * Interceptor names are dotted strings kept apart from the slash-style route keys; a route
     * lists them in interceptorNames, and a class claims one with InterceptorAnno, as
     * SystemRouter.selectPicture and SelectPictureInterceptor do with
     * INTERCEPTOR_PERMISSION_SELECT_PICTURE.
     */
    object Interceptor {
        /** 权限拦截   动态权限 */
        const val INTERCEPTOR_PERMISSION_QRCODE_SCAN = "interceptor.permission.qrcode.scan"
        const val INTERCEPTOR_GROUP_BULLETIN = "interceptor.group.bulletin"
        const val INTERCEPTOR_PERMISSION_SELECT_PICTURE = "interceptor.permission.select.picture"
        /** 登录信息拦截 */
        const val INTERCEPTOR_USER_LOGIN = "interceptor.user.login"
    }
}
