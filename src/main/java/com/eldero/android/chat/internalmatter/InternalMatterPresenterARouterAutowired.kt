/*
 * Fills InternalMatterPresenter.photoService by building an ARouter navigation to
 * "/photobrowse/PhotoModel" and casting the result. This happens only when inject is called with a
 * presenter; any other target type fails the cast.
 */
package com.eldero.android.chat.internalmatter

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.service.PhotoService

/**
 *
 * 自动生成的路由注入工具类
 */
public class `InternalMatterPresenter$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  @Suppress("DEPRECATION")
  public override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
    val substitute = target as InternalMatterPresenter
    substitute.photoService = ARouter.getInstance().build("/photobrowse/PhotoModel").navigation() as PhotoService?
  }
}
