package com.eldero.android.photobrowse

import android.gov.nist.core.net.CoroutineRequestSender
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `PhotoBrowseActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        // The fetched service is stored but never used to build the activity's fields.
        serializationService = CoroutineRequestSender.get(SerializationService::class.java) as SerializationService?
        val substitute = target as PhotoBrowseActivity
        // Only the "picBundle" extra is injected. If it is absent, picBundle becomes null, and any
        // earlier value is replaced.
        substitute.picBundle = substitute.intent.getParcelableExtra("picBundle")
    }
}
