package com.eldero.android.appupdate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.UpdateModelService;

import f5.RouterHelper;

public class VersionUpdateFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) android.gov.nist.core.net.a_2.f(SerializationService.class);
    VersionUpdateFragment substitute = (VersionUpdateFragment)target;
    substitute.updateModelService = (UpdateModelService) RouterHelper.getInstance().build("/appupdate/VersionUpdateModel").navigation();
  }
}
