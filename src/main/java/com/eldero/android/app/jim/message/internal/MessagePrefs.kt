package com.eldero.android.app.jim.message.internal

import androidx.lifecycle.MutableLiveData

/**
 * 消息模块内共享的界面状态：直播提示条是否显示、消息页未读总数（主页底部标签的角标经 MessageSpi 读取）
 */
internal object MessagePrefs {

    /**
     * 直播提示条是否显示；关闭按钮写入 false，直播数查询结果写入 true/false
     */
    val showLiveSnackBar = MutableLiveData(false)

    /**
     * 会话列表中未读消息的总数，免打扰的会话不计入
     */
    val messageUnreadNum = MutableLiveData(0)

}
