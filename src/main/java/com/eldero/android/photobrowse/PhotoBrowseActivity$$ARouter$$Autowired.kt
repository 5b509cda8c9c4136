/*
 * Fills PhotoBrowseActivity.picBundle from the launching intent's "picBundle" parcelable extra
 * when the router injects the activity. It looks up the serialization service but sets no other
 * field.
 */
package com.eldero.android.photobrowse

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `PhotoBrowseActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
        val substitute = target as PhotoBrowseActivity
        substitute.picBundle = substitute.intent.getParcelableExtra("picBundle")
    }
}
