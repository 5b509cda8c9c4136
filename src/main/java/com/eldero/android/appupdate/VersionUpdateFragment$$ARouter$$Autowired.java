/*
 * Fills VersionUpdateFragment's injectable field through ARouter when inject is called on that
 * fragment.
 */
package com.eldero.android.appupdate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.UpdateModelService;

import com.alibaba.android.arouter.launcher.ARouter;

public class VersionUpdateFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VersionUpdateFragment substitute = (VersionUpdateFragment)target;
    // The route path must equal the one VersionUpdateModel registers; the cast fails if that route
    // yields a non-service. The target must be a VersionUpdateFragment.
    substitute.updateModelService = (UpdateModelService) ARouter.getInstance().build("/appupdate/VersionUpdateModel").navigation();
  }
}
