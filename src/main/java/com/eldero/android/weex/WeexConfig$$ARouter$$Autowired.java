package com.eldero.android.weex;

import android.gov.nist.core.net.CoroutineRequestSender;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import router.RouterHelper;

public class WeexConfig$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // serializationService is fetched but not used by inject.
        serializationService = (SerializationService) CoroutineRequestSender.getService(SerializationService.class);
        WeexConfig substitute = (WeexConfig)target;
        RouterHelper.getInstance();
        // The cast fails if the route yields a provider that is not a WeexModule; a null result
        // leaves navigator null.
        substitute.navigator = (com.eldero.android.weex.WeexModule)RouterHelper.build("/navigation/NavigatorModule").navigation();
    }
}
