/*
 * Holds the gateway paths for the config endpoints. Two paths read app settings from the web
 * server, and two toggle push-notification options on the push server. All paths are relative and
 * begin with /api-gateway.
 */
package com.eldero.android.app.jim.config.data

object ConfigApi {
    /**
     * 获取缓存设置
     */
    const val GET_CACHE_SETTING = "/api-gateway/jpaas-jim-web-server/front/app/getCacheSetting"

    /**
     * 获取聊天配置
     */
    const val GET_IM_SETTING = "/api-gateway/jpaas-jim-web-server/front/app/getImSetting"

    /**
     * 变更消息推送开关
     */
    const val CHANGE_MESSAGE_PUSH_SWITCH = "/api-gateway/jpaas-jim-push-server/interface/notify/openMessagePush"

    /**
     * 变更消息推送消息详情开关
     */
    const val CHANGE_MESSAGE_PUSH_DETAIL_SWITCH = "/api-gateway/jpaas-jim-push-server/interface/notify/showMessageDetail"
}
