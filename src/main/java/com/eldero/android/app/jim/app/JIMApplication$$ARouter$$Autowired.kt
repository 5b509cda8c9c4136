/*
 * Fills the two service fields of a JIMApplication by looking each one up through ARouter by the
 * same path its @Autowired annotation names. inject needs a JIMApplication as its target, and any
 * other object or null makes the cast throw before any lookup.
 */
package com.eldero.android.app.jim.app

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.service.JssdkService
import com.eldero.android.service.WeexService

/**
 * This is an autowired helper for com.eldero.android.app.jim.app.JIMApplication
 */
class `JIMApplication$$ARouter$$Autowired`:ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(target:Any?){
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as JIMApplication

        // The casts below are to nullable types, so a lookup that gives null leaves the field
        // null, while an object of another type throws ClassCastException.
        val obj_jssdkService = ARouter.getInstance().build("/jssdk/JssdkConfig").navigation()

        val obj_weexService = ARouter.getInstance().build("/weex/WeexConfig").navigation()

        substitute.run{
            this.jssdkService = obj_jssdkService as com.eldero.android.service.JssdkService?
            this.weexService = obj_weexService as com.eldero.android.service.WeexService?
        }
    }
}
