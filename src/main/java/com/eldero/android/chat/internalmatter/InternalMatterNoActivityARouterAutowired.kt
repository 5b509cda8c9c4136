/*
 * Copies each routed string extra from the launching Intent into the matching @Autowired field of
 * InternalMatterNoActivity. When extras are null or a key is missing, the getString default and
 * the elvis keep the field's current value. The fields read by initToolbar and initView hold
 * routed values only after inject has run.
 */
package com.eldero.android.chat.internalmatter

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

/**
 *
 * 自动生成的路由注入工具类
 */
public class `InternalMatterNoActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  @Suppress("DEPRECATION")
  public override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
    val substitute = target as InternalMatterNoActivity
    // title is nullable, while the other fields default to "". With either default, an absent key
    // leaves the field unchanged.
    substitute.title = substitute.intent.extras?.getString("title", substitute.title)
        ?:substitute.title
    substitute.url = substitute.intent.extras?.getString("url", substitute.url)
        ?:substitute.url
    substitute.filePath = substitute.intent.extras?.getString("filePath", substitute.filePath)
        ?:substitute.filePath
    substitute.msgId = substitute.intent.extras?.getString("msgId", substitute.msgId)
        ?:substitute.msgId
    substitute.chatType = substitute.intent.extras?.getString("chatType", substitute.chatType)
        ?:substitute.chatType
    substitute.redirectId = substitute.intent.extras?.getString("redirectId", substitute.redirectId)
        ?:substitute.redirectId
  }
}
