/*
 * Copies launch values from a PhotoViewActivity's intent into its annotated fields when the router
 * injects it. String values are read only when the extras bundle exists. When there are no extras
 * or a key is absent, the field keeps its current value, so the activity's field defaults act as
 * fallbacks.
 */
package com.eldero.android.chat.photo

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `PhotoViewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
        val substitute = target as PhotoViewActivity
        // There is no default here, so a missing picBundle extra sets the field to null.
        substitute.picBundle = substitute.intent.getParcelableExtra("picBundle")
        substitute.otherSideUserId = if (null == substitute.intent.extras) substitute.otherSideUserId else substitute.intent.extras!!.getString("otherSideUserId", substitute.otherSideUserId)
        substitute.groupId = if (null == substitute.intent.extras) substitute.groupId else substitute.intent.extras!!.getString("groupId", substitute.groupId)
        // The long is read straight from the intent, with the current value (0 unless changed) as
        // the fallback.
        substitute.createTime = substitute.intent.getLongExtra("createTime", substitute.createTime)
        substitute.msgId = if (null == substitute.intent.extras) substitute.msgId else substitute.intent.extras!!.getString("msgId", substitute.msgId)
    }
}
