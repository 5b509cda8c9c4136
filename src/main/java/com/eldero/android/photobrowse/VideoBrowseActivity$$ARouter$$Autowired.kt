/*
 * Copies routed extras onto VideoBrowseActivity's fields when the router injects it. Each string
 * field keeps its current value when the intent has no extras or lacks the key, so an omitted
 * "name" stays null. chatType is read as a parcelable. createTime is read as a long that defaults
 * to its present value, which is 0 unless set earlier.
 */
package com.eldero.android.photobrowse

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.eldero.android.app.jim.base.data.model.im.ChatType

class `VideoBrowseActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
        val substitute = target as VideoBrowseActivity
        // The check on extras is needed because the non-null assertion would otherwise throw for
        // an intent started without any extras.
        substitute.videoUrl = if (substitute.intent.extras == null) substitute.videoUrl else substitute.intent.extras!!.getString("videoUrl", substitute.videoUrl)
        substitute.name = if (substitute.intent.extras == null) substitute.name else substitute.intent.extras!!.getString("name", substitute.name)
        substitute.icon = if (substitute.intent.extras == null) substitute.icon else substitute.intent.extras!!.getString("icon", substitute.icon)
        substitute.chatType = substitute.intent.getParcelableExtra<ChatType>("chatType")
        substitute.otherSideUserId = if (substitute.intent.extras == null) substitute.otherSideUserId else substitute.intent.extras!!.getString("otherSideUserId", substitute.otherSideUserId)
        substitute.groupId = if (substitute.intent.extras == null) substitute.groupId else substitute.intent.extras!!.getString("groupId", substitute.groupId)
        substitute.createTime = substitute.intent.getLongExtra("createTime", substitute.createTime)
        substitute.msgId = if (substitute.intent.extras == null) substitute.msgId else substitute.intent.extras!!.getString("msgId", substitute.msgId)
    }
}
