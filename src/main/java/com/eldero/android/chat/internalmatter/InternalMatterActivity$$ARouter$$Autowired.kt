/*
 * Copies route extras from the launching Intent into the fields of an InternalMatterActivity when
 * ARouter injects it. Every key is read with the field's current value as the fallback. A missing
 * extras bundle, an absent key or a null string therefore leaves the default in place. The object
 * passed in must be that activity, or the cast throws.
 */
package com.eldero.android.chat.internalmatter


import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `InternalMatterActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
        val substitute: InternalMatterActivity = `object` as InternalMatterActivity
        // Example: if the extras hold only url, title keeps its value through the getString
        // default; if extras is null, the elvis branch keeps it.
        substitute.title = substitute.intent.extras?.getString("title", substitute.title) ?: substitute.title
        substitute.url = substitute.intent.extras?.getString("url", substitute.url) ?: substitute.url
        substitute.keyValue = substitute.intent.extras?.getString("keyValue", substitute.keyValue) ?: substitute.keyValue
        substitute.filePath = substitute.intent.extras?.getString("filePath", substitute.filePath) ?: substitute.filePath
        substitute.from = substitute.intent.extras?.getString("from", substitute.from) ?: substitute.from
        substitute.topType = substitute.intent.extras?.getString("topType", substitute.topType) ?: substitute.topType
        substitute.isgoback = substitute.intent.extras?.getString("isgoback", substitute.isgoback) ?: substitute.isgoback
        substitute.msgId = substitute.intent.extras?.getString("msgId", substitute.msgId) ?: substitute.msgId
        substitute.chatType = substitute.intent.extras?.getString("chatType", substitute.chatType) ?: substitute.chatType
        substitute.redirectId = substitute.intent.extras?.getString("redirectId", substitute.redirectId) ?: substitute.redirectId
        // The boolean is read straight from the Intent and falls back to the current isHaveEdit
        // when the key is absent.
        substitute.isHaveEdit = substitute.intent.getBooleanExtra("isHaveEdit", substitute.isHaveEdit)
    }
}
