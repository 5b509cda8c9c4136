/*
 * ARouter runs this syringe when inject is called on a WeexConfig. It fills the navigator field by
 * resolving the "/navigation/NavigatorModule" route.
 */
package com.eldero.android.weex;


import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class WeexConfig$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
        WeexConfig substitute = (WeexConfig)target;
        ARouter.getInstance();
        // The route result is cast to WeexModule. If the route resolves to a different type, a
        // ClassCastException is thrown here, inside WeexConfig.initWeex.
        substitute.navigator = (com.eldero.android.weex.WeexModule)ARouter.getInstance().build("/navigation/NavigatorModule").navigation();
    }
}
