/*
 * Collects relative endpoint paths for remarks, user and organization lookups, special attention
 * and do-not-disturb settings, the home page and group nickname lists as const strings. Most share
 * one gateway prefix, but FIND_ONLY_SITE_BY_MOBILE_ID is a bare name with neither that prefix nor
 * a leading slash.
 */
package com.eldero.android.app.jim.user.data.api

/**
 * Because these are const members of an object, they compile to static final fields that Java code
 * can read as UserApi.NAME.
 */
object UserApi {
    /**
     * 个人与组织管理用户的关系以及备注信息维护
     */
    const val MODIFY_REMARK_URL = "/api-gateway/jpaas-jim-web-server/manager/relation/modifyRemark"

    /***
     * 个人与组织管理用户的关系查询接口
     */
    const val GET_ALL_USER_REMARK_AND_ICON_URL =
        "/api-gateway/jpaas-jim-web-server/manager/user/getAllUserRemarkAndIcon"

    /**
     * 根据组织和单位 id 获取用户
     */
    const val GET_USER_BY_GROUP_ID_URL =
        "/api-gateway/jpaas-jim-web-server/manager/mechanism/getUserByMechanismId"

    //获取Ucenter的组织机构(获取所有的组织)
    const val GET_U_CENTER_GROUP_URL =
        "/api-gateway/jpaas-jim-web-server/manager/mechanism/getMechanismList"

    /**
     * 查询特别关注与免打扰人员id
     */
    const val GET_ALL_SPECIAL_ATTENTION_AND_NO_DISTURB_URL =
        "/api-gateway/jpaas-jim-web-server/manager/app/getAllDisturbId"

    /**
     * 设置特别关注或者是免打扰
     */
    const val SPECIAL_ATTENTION_URL =
        "/api-gateway/jpaas-jim-web-server/manager/relation/specialAttention"


    /**
     * 根据站点下的mobileId来查询一个人是否只在一个站点下
     */
    const val FIND_ONLY_SITE_BY_MOBILE_ID = "findOnlySiteByMobileId"

    /**
     * 首页接口
     */
    const val GET_MAIN_PAGE_URL = "/api-gateway/jpaas-jim-web-server/manager/user/mainPage"

    /**
     * 群里的用户列表
     * */
    const val GET_GROUP_NICKNAME_USER_LIST = "/api-gateway/jpaas-jim-web-server/manager/group/get-group-nickname-user"
}
