/*
 * Collects route path constants of the form "/group/Name". Destinations are looked up by these
 * strings, so a value must match the path its target registers.
 */
package com.eldero.android.app.jim.base.refactor

object ARouterConfig {
    //录播
    const val RECORDED_ACTIVITY_PATH = "/recorded/RecordedActivity"
    //图片查看
    const val PHOTO_VIEW_ACTIVITY_PATH = "/chat/PhotoViewActivity"
    //内部事项
    const val LINK_BROWSE_ACTIVITY_PATH = "/chat/InternalMatterActivity"
    //内部事项详情页面
    const val INTERNAL_MATTER_NO_ACTIVITY_PATH = "/chat/InternalMatterNoActivity"
    //指纹识别
    const val FINGERPRINT_MANAGER_PATH ="/biometric/FingerprintManager"
    //WeexNavigator
    const val NAVIGATOR_MODULE_PATH ="/navigation/NavigatorModule"
    //跳转到WX页面
    const val WX_NAVIGATOR_MODULE_PATH ="/weex/WXNavigatorModule"
    //jssdk配置
    const val JSSDK_CONGIG_PATH ="/jssdk/JssdkConfig"
    /**
     * This path is in the "/weexdebug" group, apart from the other weex routes.
     */
    const val ATTACH_SIDE_ON_CLICK ="/weexdebug/AttachSideOnClick"
    //weex模块
    const val WEEX_CONFIG_PATH ="/weex/WeexConfig"
    /**
     * The page activity and fragment share the "/weex" group with WEEX_CONFIG_PATH.
     */
    const val WXPAGE_ACTIVITY_PATH ="/weex/WXPageActivity"
    const val WXPAGE_FRAGMENT_PATH ="/weex/WXPageFragment"
    //版本更新
    const val UPDATE_MODEL_PATH ="/appupdate/VersionUpdateModel"
    //图片浏览
    const val PHOTO_BROWSE_ACTIVITY_PATH ="/photobrowse/PhotoBrowseActivity"
    //视频浏览
    const val VIDEO_BROWSE_ACTIVITY_PATH ="/photobrowse/VideoBrowseActivity"
    /**
     * Shares the "/photobrowse" group with the photo and video browse activities.
     */
    const val PHOTO_MODEL_PATH="/photobrowse/PhotoModel"

    /**
     * These two fragments sit in the "/chat" group even though their names start with WX.
     */
    const val WX_WORK_BENCH_FRAGMENT_PATH ="/chat/WXWorkBenchFragment"
    const val WX_DISCOVERY_FRAGMENT_PATH ="/chat/WXDiscoveryFragment"
}
